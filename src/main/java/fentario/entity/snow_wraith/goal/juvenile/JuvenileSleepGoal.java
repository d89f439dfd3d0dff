package fentario.entity.snow_wraith.goal.juvenile;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

import fentario.entity.snow_wraith.JuvenileSnowWraithEntity;

/**
 * Goal that forces a juvenile snow wraith to stand still while sleeping.
 */
public class JuvenileSleepGoal extends Goal {
	private final JuvenileSnowWraithEntity juvenile;

	public JuvenileSleepGoal(JuvenileSnowWraithEntity juvenile) {
		this.juvenile = juvenile;
		// Holding MOVE, LOOK and JUMP keeps any other goal needing one of them from running while
		// m_5803_() is true.
		m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
	}

	@Override
	public boolean m_8036_() {
		return juvenile.m_5803_();
	}

	@Override
	public boolean m_8045_() {
		return juvenile.m_5803_();
	}

	@Override
	public void m_8056_() {
		// Stops the current path once; m_8037_ then holds the juvenile in place on every tick.
		juvenile.m_21573_().m_26573_();
	}

	@Override
	public void m_8037_() {
		// Zero out horizontal motion while preserving vertical (gravity/knockback).
		juvenile.m_20334_(0.0D, juvenile.m_20184_().f_82480_, 0.0D);
	}

	@Override
	public void m_8041_() {
	}
}
