/*
 * When m_7203_ runs with level.f_46443_ false on a ServerLevel, it scans all server players for
 * the first other player marked pkg_bola_bound whose pkg_bola_binder equals this player's UUID
 * string. It then hands both players to PullHandler.startPull.
 */
package fentario.item;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import fentario.events.PullHandler;

public class HookItem extends Item {
	public HookItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
			UUID selfId = player.m_142081_();
			List<ServerPlayer> players = serverLevel.m_142572_().m_6846_().m_11314_();
			for (ServerPlayer candidate : players) {
				if (candidate == player)
					continue;
				if (!candidate.getPersistentData().m_128471_("pkg_bola_bound"))
					continue;
				String binder = candidate.getPersistentData().m_128461_("pkg_bola_binder");
				// The binder is stored as a UUID string, so matching is a string compare; only the
				// first match is pulled.
				if (selfId.toString().equals(binder)) {
					PullHandler.startPull((ServerPlayer) player, candidate);
					break;
				}
			}
		}
		return InteractionResultHolder.m_19092_(stack, level.f_46443_);
	}
}
