/*
 * A mob whose two constructors both end in the EntityType one, which calls two Mob methods right
 * after the superclass constructor. The spawn-message constructor fetches the registered egg type
 * itself, and m_5654_ hands back Forge's entity spawning packet. createAttributes starts from the
 * base Mob builder and sets two attributes, one to 0.0 and one to 20.
 */
package fentario.entity;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import fentario.init.FentaRioModEntities;

/**
 * Bewilderbeast egg: a still mob with no AI goals. It only sits where it is placed.
 */
public class BewilderbeastEggEntity extends Mob {
	public BewilderbeastEggEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(FentaRioModEntities.BEWILDERBEAST_EGG.get(), world);
	}

	public BewilderbeastEggEntity(EntityType<BewilderbeastEggEntity> type, Level world) {
		super(type, world);
		m_21557_(true);
		m_21530_();
	}

	@Override
	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_()
				.m_22268_(Attributes.f_22279_, 0.0)
				.m_22268_(Attributes.f_22276_, 20);
	}
}
