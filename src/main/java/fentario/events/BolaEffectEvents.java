/*
 * Handles entities under the BOLA_BIND effect on both server and client. While bound, it blocks
 * item, block and inventory interactions and holds movement speed and jump distance at 0.05
 * outside short movement windows. The bola is released by worn-out durability, water, fire,
 * certain damage, a delayed cut or an unbind item. Per-entity state lives in static maps keyed by
 * UUID and in keys of each entity's persistent data, and the player tick and living-update
 * handlers read and refresh it once per tick. Windows come from the grace counter in
 * allowKnockbackTicks and from pull or hammer-leash checks, and the speed and jump gates use them
 * in the same tick. Attribute backups are written on the first gated tick and put back by the
 * restore methods once the BOLA_BIND check fails.
 */
package fentario.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.init.FentaRioModMobEffects;
import fentario.item.GobberHandHammerItem;

/**
 * Registered on the Forge bus by annotation, so every handler is static and all maps are shared by
 * every world; entries leave a map only through the removals below, so any path that ends the
 * effect has to clear that UUID itself or rely on the tick handlers to do it.
 */
@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BolaEffectEvents {
    // 玩家跳跃次数计数器
    private static final Map<UUID, Integer> jumpCounter = new HashMap<>();
    /**
     * Raised only in onLivingJump, and only while isWearingSpecialArmor passes; the fifth counted
     * jump ends the effect.
     */
    private static final int JUMPS_TO_BREAK_FREE = 5; // 玩家需要跳跃次数来挣脱效果
    // 锁定快捷栏位
    private static final Map<UUID, Integer> lockedHotbarSlot = new HashMap<>();
    // 允许击退/移动的宽限 tick
    private static final Map<UUID, Integer> allowKnockbackTicks = new HashMap<>();
    // 大铁锤拖拽：效果玩家 -> 控制者 UUID
    private static final Map<UUID, UUID> hammerLeashController = new HashMap<>();
    private static final Map<UUID, Integer> hammerLeashTicks = new HashMap<>();
    // 耐久系统：根据跳跃与攻击逐步磨损；跳跃每次 -15，攻击每次 -10；最大 120 点
    private static final Map<UUID, Integer> bolaDurability = new HashMap<>();
    /**
     * Durability is given this value lazily on the first loss; 120 allows eight jump losses (8 ×
     * 15) or twelve attack losses (12 × 10) before the bola breaks, or any mix that reaches 120.
     */
    private static final int MAX_BOLA_DURABILITY = 120;
    // 水中浸泡累计
    private static final Map<UUID, Integer> waterSoakTicks = new HashMap<>();
    // 攻击检测
    private static final Map<UUID, Boolean> wasSwinging = new HashMap<>();
    // 跳跃检测：记录上一 tick 的 Y 坐标
    private static final Map<UUID, Double> prevY = new HashMap<>();
    /**
     * Defaults to true when absent; together with the prevY first-tick skip this keeps a missing
     * entry from counting as a jump.
     */
    private static final Map<UUID, Boolean> wasOnGround = new HashMap<>();
    // 冷却系统：避免同一动作重复每 tick 扣
    private static final Map<UUID, Integer> jumpCooldown = new HashMap<>();
    /**
     * Counted down only in the player tick, since mobs have no attack wear here.
     */
    private static final Map<UUID, Integer> attackCooldown = new HashMap<>();
    /**
     * At 20 ticks per second this is 8 seconds between jump losses and 80 ticks is 4 seconds
     * between attack losses; because the counter is lowered before detection each tick, the next
     * loss can land 160 ticks after the last one at the earliest.
     */
    private static final int JUMP_COOLDOWN_TICKS = 160;
    private static final int ATTACK_COOLDOWN_TICKS = 80;
    private static final int DURABILITY_LOSS_JUMP = 15;
    private static final int DURABILITY_LOSS_ATTACK = 10;

    /**
     * Translation keys; the durability message gets three arguments in order: whole percent left,
     * the translated reason and the points lost.
     */
    private static final String KEY_DURABILITY = "bola.message.durability";
    private static final String KEY_REASON_JUMP = "bola.reason.jump";
    private static final String KEY_REASON_ATTACK = "bola.reason.attack";
    private static final String KEY_BROKEN = "bola.message.broken";

    // 扣除捕绳耐久，耐久耗尽时解除效果
    private static void applyDurabilityLoss(LivingEntity entity, int amount, String reasonKey) {
        // Null targets are ignored; durability is created at MAX_BOLA_DURABILITY on the first loss
        // and may go below zero, which the percentage below clamps.
        if (entity == null) return;
        UUID id = entity.m_142081_();//生物唯一识别码
        if (!bolaDurability.containsKey(id)) bolaDurability.put(id, MAX_BOLA_DURABILITY);
        // Example: the first jump loss gives 120 - 15 = 105.
        int dur = bolaDurability.get(id) - amount;
        bolaDurability.put(id, dur);
        // play sound on server-side
        if (!entity.f_19853_.f_46443_) {
            // Pitch rises with the loss: 0.8 + 15/30 = 1.3 for a jump, 0.8 + 10/30 ≈ 1.13 for an
            // attack.
            float pitch = 0.8f + (amount / 30f);
            if (entity instanceof Player p) {
                p.m_6330_(SoundEvents.f_12018_, SoundSource.PLAYERS, 1.0f, pitch);
                // Truncated toward zero: 105 of 120 is 87.5 percent, shown as 87; any negative dur
                // shows 0.
                int percent = (int) ((Math.max(0, dur) / (float) MAX_BOLA_DURABILITY) * 100);
                p.m_5661_(new TranslatableComponent(KEY_DURABILITY, percent, new TranslatableComponent(reasonKey), amount), true);
            } else {
                // Non-players get the sound played at their position in the world instead of a
                // message.
                entity.f_19853_.m_5594_(null, entity.m_142538_(), SoundEvents.f_12018_, SoundSource.PLAYERS, 1.0f, pitch);
            }
        }

        // Breaking clears the per-entity bola maps and the position keys, but leaves
        // lockedHotbarSlot, allowKnockbackTicks and the leash maps for the tick handlers' unbound
        // branches.
        if (dur <= 0) {
            // break bola
            entity.m_21195_(FentaRioModMobEffects.BOLA_BIND.get());
            bolaDurability.remove(id);
            jumpCounter.remove(id); waterSoakTicks.remove(id); wasSwinging.remove(id); prevY.remove(id); wasOnGround.remove(id);
            jumpCooldown.remove(id); attackCooldown.remove(id);
            entity.getPersistentData().m_128473_("pkg_prev_x");
            entity.getPersistentData().m_128473_("pkg_prev_z");
            if (entity instanceof Player p) {
                // The break message and a lower 0.5-pitch sound replace the durability message for
                // players.
                p.m_5661_(new TranslatableComponent(KEY_BROKEN), true);
                p.m_6330_(SoundEvents.f_12018_, SoundSource.PLAYERS, 1.0f, 0.5f);
            } else if (!entity.f_19853_.f_46443_) {
                entity.f_19853_.m_5594_(null, entity.m_142538_(), SoundEvents.f_12018_, SoundSource.PLAYERS, 1.0f, 0.5f);
            }
        }
    }

    // 捕获击退事件：被捆绑的目标受到击退时给予短暂的允许移动窗口
    @SubscribeEvent
    public static void onKnockback(LivingKnockBackEvent event) {
        LivingEntity target = event.getEntityLiving();
        if (target == null) return;
        // Only bound targets get a window; this handler does not cancel the knockback itself, it
        // only lets movement through.
        if (!target.m_21023_(FentaRioModMobEffects.BOLA_BIND.get())) return;
        // Overwrites rather than extends any stored window; the player tick lowers it by one after
        // the gates, so 8 lets movement through for eight ticks.
        allowKnockbackTicks.put(target.m_142081_(), 8); // ticks（约 0.4 秒）
    }

    // Client-side handlers: lock the client's selected hotbar slot to avoid selection changes and hide inventory UI
    @net.minecraftforge.fml.common.Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", value = net.minecraftforge.api.distmarker.Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class BolaEffectClientEvents {
        /**
         * Slot captured on the first bound client tick, keyed by the local player's UUID and kept
         * apart from the server-side lockedHotbarSlot.
         */
        private static final Map<UUID, Integer> clientLockedSlot = new HashMap<>();

        @SubscribeEvent
        public static void onScreenOpen(net.minecraftforge.client.event.ScreenOpenEvent event) {
            net.minecraft.client.gui.screens.Screen screen = event.getScreen();
            if (screen == null) return;
            net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
            if (mc.f_91074_ == null) return;
            if (!mc.f_91074_.m_21023_(FentaRioModMobEffects.BOLA_BIND.get())) return;
            // Cancelling the open event keeps the player inventory, creative inventory and
            // container screens from showing while bound; other screens still open.
            if (screen instanceof net.minecraft.client.gui.screens.inventory.InventoryScreen
                    || screen instanceof net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen
                    || screen instanceof net.minecraft.client.gui.screens.inventory.AbstractContainerScreen) {
                event.setCanceled(true);
            }
        }

        @SubscribeEvent
        public static void onClientTick(net.minecraftforge.event.TickEvent.ClientTickEvent event) {
            // Runs once per client tick, at END.
            if (event.phase != net.minecraftforge.event.TickEvent.Phase.END) return;
            net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
            if (mc.f_91074_ == null) return;
            // Dropping the entry on unbound ticks means the next binding captures whatever slot is
            // selected at that moment.
            if (!mc.f_91074_.m_21023_(FentaRioModMobEffects.BOLA_BIND.get())) {
                clientLockedSlot.remove(mc.f_91074_.m_142081_());
                return;
            }
            UUID id = mc.f_91074_.m_142081_();
            // lock current selected slot on client (best-effort)
            int current = mc.f_91074_.m_150109_().f_35977_;
            // Records the slot on the first bound tick; every later tick writes it back over any
            // change made since.
            int locked = clientLockedSlot.computeIfAbsent(id, k -> current);
            if (mc.f_91074_.m_150109_().f_35977_ != locked) {
                mc.f_91074_.m_150109_().f_35977_ = locked;
            }
        }
    }

    // 被捆绑的玩家右键使用物品：解绑道具清除效果，剑/斧开始延迟切割，其余右键一律阻止
    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getPlayer();
        if (player == null) return;
        if (!player.m_21023_(FentaRioModMobEffects.BOLA_BIND.get())) return;
        // Uses the stack in the hand that fired the event, so an off-hand use is judged by the
        // off-hand item.
        ItemStack stack = player.m_21120_(event.getHand());
        // The effect is removed on both sides, but map and persistent-data cleanup runs only on
        // the server, where the tick handlers fill the maps.
        if (stack.m_41720_() == Items.f_42574_) {
            // 右键使用解绑道具：祛除效果
            player.m_21195_(FentaRioModMobEffects.BOLA_BIND.get());
            if (!player.f_19853_.f_46443_) clearAllData(player);
            // One durability point per use, skipped when the m_7500_ check passes; the break
            // callback names the hand that fired the event.
            if (!player.m_7500_()) {
                // 非创造模式消耗 1 点耐久
                stack.m_41622_(1, player, (p) -> p.m_21190_(event.getHand()));
            }
            player.m_6330_(SoundEvents.f_12344_, SoundSource.PLAYERS, 1.0f, 1.0f);
            event.setCanceled(true);
            return;
        } else if (stack.m_41720_() instanceof net.minecraft.world.item.SwordItem
                || stack.m_41720_() instanceof net.minecraft.world.item.AxeItem) {
            // 右键剑/斧：尝试切断网（延迟切断 2 秒）
            player.getPersistentData().m_128405_("pkg_bola_cut_ticks", 2 * 20); // 2 seconds
            // Sets the player's own 40-tick cut counter; onPlayerTick counts it down and cancels
            // it if the player moves in between.
            event.setCanceled(true);
            return;
        }
        // 阻止玩家在被效果控制时使用其他右键交互（例如打开箱子、使用物品等）
        event.setCanceled(true);
    }

    // 阻止对方块的右键交互
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getPlayer();
        if (player == null) return;
        if (!player.m_21023_(FentaRioModMobEffects.BOLA_BIND.get())) return;
        // Every block right-click is cancelled while bound, whatever is held.
        event.setCanceled(true);
    }

    // 左键方块不取消；破坏进度由 onBreakSpeed 阻止
    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
    }

    // 阻止玩家获得任何破坏进度（破坏速度设为 0）
    @SubscribeEvent
    public static void onBreakSpeed(net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed event) {
        Player player = event.getPlayer();
        if (player == null) return;
        // Zero speed stops mining progress from building; onBlockBreak cancels any break that
        // still gets through.
        if (!player.m_21023_(FentaRioModMobEffects.BOLA_BIND.get())) return;
        // 通过将逐 tick 破坏速度设为 0 来阻止方块进度累积
        event.setNewSpeed(0f);
    }

    // 阻止破坏事件（quick safeguard）
    @SubscribeEvent
    public static void onBlockBreak(net.minecraftforge.event.world.BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        if (player == null) return;
        if (!player.m_21023_(FentaRioModMobEffects.BOLA_BIND.get())) return;
        // Cancels the break event itself as a second barrier behind the zero break speed.
        event.setCanceled(true);
    }

    // 跳跃事件：穿着特殊装备时累计跳跃次数，达到上限即挣脱效果
    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        LivingEntity entity = event.getEntityLiving();
        if (entity == null) return;
        if (!entity.m_21023_(FentaRioModMobEffects.BOLA_BIND.get())) return;
        if (isWearingSpecialArmor(entity)) {
            UUID entityId = entity.m_142081_();
            // One is added per jump event for this UUID; the count stays until a cleanup path
            // removes the jumpCounter entry.
            int jumps = jumpCounter.getOrDefault(entityId, 0) + 1;
            jumpCounter.put(entityId, jumps);

            if (entity instanceof Player p) {
                // 标记需要同步运动
                p.f_19864_ = true;
                p.m_6330_(SoundEvents.f_12215_, SoundSource.PLAYERS, 0.5f, 1.5f); // 播放跳跃音效
            }
            // Reaching JUMPS_TO_BREAK_FREE ends the effect and drops only the counter; the other
            // bola maps are left for the tick handlers.
            if (jumps >= JUMPS_TO_BREAK_FREE) {
                entity.m_21195_(FentaRioModMobEffects.BOLA_BIND.get());
                jumpCounter.remove(entityId);
            }
        }
    }

    // ===== 耐久磨损与跳跃检测 =====

    // Handle player-specific ticks (server side only)
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // 仅在结束阶段处理（避免每个阶段多次触发）
        if (event.phase != TickEvent.Phase.END) return;
        // Only ServerPlayer instances pass the check below, so all map updates in this handler
        // happen on the server.
        Player player = event.player;
        // 此处只在服务端执行
        if (player == null || !(player instanceof ServerPlayer)) return;
        // 如果效果存在，执行跳跃检测/耐久/水浸泡等
        if (player.m_21023_(FentaRioModMobEffects.BOLA_BIND.get())) {
            UUID id = player.m_142081_();

            // Both cooldowns are lowered before detection; a value already at 0 stays at 0.
            if (jumpCooldown.containsKey(id) && jumpCooldown.get(id) > 0) jumpCooldown.put(id, jumpCooldown.get(id) - 1);
            if (attackCooldown.containsKey(id) && attackCooldown.get(id) > 0) attackCooldown.put(id, attackCooldown.get(id) - 1);

            double currentY = player.m_20186_();
            // A missing prevY falls back to the current Y, giving dy = 0.
            double prevYValue = prevY.getOrDefault(id, currentY);
            boolean onGroundNow = player.m_20096_();
            boolean wasOnGroundBefore = wasOnGround.getOrDefault(id, true);
            // 首次记录时不触发跳跃扣除，避免在第一个 tick 因缺少 prevY 而误判
            boolean firstTick = !prevY.containsKey(id);
            if (!firstTick) {
                double dy = currentY - prevYValue;
                // A jump is any rise of more than 0.01 blocks since last tick, or leaving the
                // ground; stepping off a ledge counts as well.
                boolean justJumped = dy > 0.01 || (!onGroundNow && wasOnGroundBefore);
                if (justJumped) {
                    int cd = jumpCooldown.getOrDefault(id, 0);
                    // Example: the first jump lowers 120 to 105 and sets 160, so jumps during the
                    // following 159 ticks cost nothing.
                    if (cd <= 0) {
                        applyDurabilityLoss(player, DURABILITY_LOSS_JUMP, KEY_REASON_JUMP);
                        jumpCooldown.put(id, JUMP_COOLDOWN_TICKS);
                    }
                }
            }
            // Stored on every bound tick, the first included, so detection starts on the second
            // bound tick.
            prevY.put(id, currentY);
            wasOnGround.put(id, onGroundNow);

            boolean isSwingingNow = player.f_20911_;
            boolean wasSwingingBefore = wasSwinging.getOrDefault(id, false);
            // Only the rising edge of the f_20911_ flag counts, so a held swing costs once, and
            // then only after the 80-tick cooldown has run out.
            if (isSwingingNow && !wasSwingingBefore) {
                int cd = attackCooldown.getOrDefault(id, 0);
                if (cd <= 0) {
                    applyDurabilityLoss(player, DURABILITY_LOSS_ATTACK, KEY_REASON_ATTACK);
                    attackCooldown.put(id, ATTACK_COOLDOWN_TICKS);
                }
            }
            wasSwinging.put(id, isSwingingNow);

            if (bolaDurability.containsKey(id) && bolaDurability.get(id) <= 0) {
                player.m_21195_(FentaRioModMobEffects.BOLA_BIND.get());
                bolaDurability.remove(id);
            }

            // 检测游戏处于延迟切割状态（右键剑/斧发起延迟）————如果玩家在延迟期间移动则取消切割
            if (player.getPersistentData().m_128451_("pkg_bola_cut_ticks") > 0) {
                // The counter lives in persistent data so onRightClickItem and this tick share it;
                // each tick lowers it by one, so 40 ends on the 40th tick if nothing cancels it.
                int cutTicks = player.getPersistentData().m_128451_("pkg_bola_cut_ticks") - 1;
                player.getPersistentData().m_128405_("pkg_bola_cut_ticks", cutTicks);
                // 检查玩家在切割延迟期间是否移动
                double prevX2 = player.getPersistentData().m_128459_("pkg_cut_prev_x");
                double prevZ2 = player.getPersistentData().m_128459_("pkg_cut_prev_z");
                double dx2 = player.m_20185_() - prevX2;
                double dz2 = player.m_20189_() - prevZ2;
                // The first cut tick has no stored position and never counts as movement; after
                // that a horizontal step with squared length above 0.005 (about 0.07 blocks)
                // cancels the cut.
                boolean moved = player.getPersistentData().m_128441_("pkg_cut_prev_x") && dx2*dx2 + dz2*dz2 > 0.005;
                // Saved every tick, so movement is measured tick to tick rather than from where
                // the cut began.
                player.getPersistentData().m_128347_("pkg_cut_prev_x", player.m_20185_());
                player.getPersistentData().m_128347_("pkg_cut_prev_z", player.m_20189_());
                if (moved) {
                    // 取消切割
                    player.getPersistentData().m_128405_("pkg_bola_cut_ticks", 0);
                    player.getPersistentData().m_128473_("pkg_cut_prev_x");
                    player.getPersistentData().m_128473_("pkg_cut_prev_z");
                } else if (cutTicks <= 0) {
                    // 切割成功：祛除效果
                    player.m_21195_(FentaRioModMobEffects.BOLA_BIND.get());
                    // Only the counter key goes on success; the saved cut position stays until
                    // clearAllData runs on the next unbound tick.
                    player.getPersistentData().m_128473_("pkg_bola_cut_ticks");
                    player.m_6330_(SoundEvents.f_12344_, SoundSource.PLAYERS, 1.0f, 1.0f);
                }
            }

            // Water time grows by one per tick while the water check holds and is reset by any dry
            // tick; 40 ticks in a row (2 seconds) end the effect.
            if (player.m_20069_()) {
                int soak = waterSoakTicks.getOrDefault(id, 0) + 1;
                waterSoakTicks.put(id, soak);
                // The sound plays only on the first wet tick, not on every one.
                if (soak == 1) {
                    player.m_6330_(SoundEvents.f_11781_, SoundSource.PLAYERS, 0.5f, 1.2f);
                }
                if (soak >= 40) {
                    player.m_21195_(FentaRioModMobEffects.BOLA_BIND.get());
                    waterSoakTicks.remove(id);
                    player.m_6330_(SoundEvents.f_12277_, SoundSource.PLAYERS, 1.0f, 1.0f);
                }
            } else {
                waterSoakTicks.remove(id);
            }

            // Read before any leash pull so the pull can keep the player's own vertical speed.
            Vec3 motion = player.m_20184_();
            // 取得当前免击退宽限（tick）
            int grace = allowKnockbackTicks.getOrDefault(player.m_142081_(), 0);
            // Gathers every reason to let movement through this tick; both gates below receive it.
            boolean allowMoveWindow = false;
            // 如果有人使用右键对我们进行拖拽，创建短暂窗口允许客户端预测取向，使客户端可以预测移动方向
            if (player.getPersistentData().m_128451_("pkg_pull_ticks") > 0) {
                // A positive pkg_pull_ticks raises the stored window to at least 2 ticks.
                allowKnockbackTicks.put(player.m_142081_(), Math.max(grace, 2));
                grace = Math.max(grace, 2);
                allowMoveWindow = true;
            }
            // 如果我们有牛钩授予的控制 Effect，允许本地移动以便客户端预测取向（客户端任务插值）
            if (player.m_21023_(FentaRioModMobEffects.CONTROLLED_BY_BULLHOOK.get())) {
                // Raises only the local grace to 1, without storing it, so after the decrement
                // below this source leaves at most 0 stored.
                grace = Math.max(grace, 1);
                allowMoveWindow = true;
            }
            // 如果存在短暂的免击退窗口，也允许客户端预测取向
            if (grace > 0) allowMoveWindow = true;
            // The controller is looked up by UUID every tick, so the leash holds only while the
            // lookup finds that player and the player has a GobberHandHammerItem in either hand.
            UUID controllerId = hammerLeashController.get(player.m_142081_());
            if (controllerId != null) {
                ServerPlayer controller = ((ServerPlayer) player).f_8924_.m_6846_().m_11259_(controllerId);
                boolean holdingHammer = false;
                if (controller != null) {
                    ItemStack mh = controller.m_21205_();
                    ItemStack oh = controller.m_21206_();
                    holdingHammer = (!mh.m_41619_() && mh.m_41720_() instanceof GobberHandHammerItem) || (!oh.m_41619_() && oh.m_41720_() instanceof GobberHandHammerItem);
                }
                if (controller != null && holdingHammer) {
                    // Replaces any stored window with 2 and renews the 10-tick
                    // CONTROLLED_BY_BULLHOOK instance each leashed tick.
                    allowKnockbackTicks.put(player.m_142081_(), 2); // 短暂免疫
                    // 对目标头顶显示 ControlledByBullHook 效果，用于客户端渲染
                    player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(FentaRioModMobEffects.CONTROLLED_BY_BULLHOOK.get(), 10, 0, false, false, false));
                    // 仅把该目标朝向 controller 拉近一步（非完全传送）
                    Vec3 to = controller.m_20182_().m_82520_(0.0D, 0.5D, 0.0D).m_82546_(player.m_20182_());
                    // Only horizontal velocity is aimed at a point half a block above the
                    // controller; vertical motion is taken from the value read earlier.
                    Vec3 dir = to.m_82541_();
                    double dist = Math.min(12.0D, to.m_82553_());
                    // Strength grows with capped distance: 6 blocks gives 0.25 + 0.15 × 0.5 =
                    // 0.325, and 12 or more gives 0.4.
                    double pull = 0.25D + 0.15D * (dist / 12.0D); // 随距离微调
                    player.m_20334_(dir.f_82479_ * pull, motion.f_82480_, dir.f_82481_ * pull);
                    allowMoveWindow = true;
                } else {
                    // controller 不在线或没有持锤，清理标记
                    hammerLeashController.remove(player.m_142081_());
                    // A missing controller or one without a hammer ends the leash for good; a new
                    // hammer right-click is needed to make another.
                    hammerLeashTicks.remove(player.m_142081_());
                }
            }

            // The gates run after every window source has been checked; a false flag pins base
            // speed and jump distance to 0.05 for this tick.
            applyBolaSpeedGate(player, allowMoveWindow);
            applyBolaJumpGate(player, allowMoveWindow);

            // 递减免攻窗口（每 tick）
            if (grace > 0) allowKnockbackTicks.put(player.m_142081_(), grace - 1);

            // 强制地面模式
            player.m_6858_(false);
            if (player.m_21255_()) player.m_36321_();

            // 关闭飞行并同步能力
            if (player.m_150110_().f_35935_) {
                player.m_150110_().f_35935_ = false;
                ((ServerPlayer) player).m_6885_();
            }

            // 将快捷栏锁定于当前槽位
            int current = player.m_150109_().f_35977_;
            // Same capture-then-restore rule as the client lock, so the server keeps the selection
            // on the slot held when the binding began.
            int locked = lockedHotbarSlot.computeIfAbsent(id, k -> current);
            if (player.m_150109_().f_35977_ != locked) {
                player.m_150109_().f_35977_ = locked;
            }

            // 如果玩家着火则移除效果并清理数据
            if (player.m_6060_()) {
                // Fire ends the binding and clears the maps at once; the attribute backups are
                // restored on the next tick by the unbound branch.
                player.m_21195_(FentaRioModMobEffects.BOLA_BIND.get());
                clearAllData(player);
            }
        } else {
            // Player not under effect — clear data and restore backed-up attributes
            clearAllData(player);
            // Runs on every tick for every unbound server player; the restore calls do nothing
            // unless a backup key exists.
            restoreSpeedIfBackedUp(player);
            restoreJumpIfBackedUp(player);
        }
    }

    /**
     * Drops every map entry for the player and the cut, position and binding keys, but keeps the
     * speed and jump backups so the restore methods can still put the original values back.
     */
    private static void clearAllData(Player player) {
        UUID id = player.m_142081_();
        jumpCounter.remove(id);
        lockedHotbarSlot.remove(id);
        allowKnockbackTicks.remove(id);
        hammerLeashController.remove(id);
        hammerLeashTicks.remove(id);
        bolaDurability.remove(id);
        waterSoakTicks.remove(id);
        wasSwinging.remove(id);
        prevY.remove(id);
        wasOnGround.remove(id);
        jumpCooldown.remove(id);
        attackCooldown.remove(id);
        // 清理函数中的取消切割标记
        player.getPersistentData().m_128473_("pkg_bola_cut_ticks");
        player.getPersistentData().m_128473_("pkg_prev_x");
        player.getPersistentData().m_128473_("pkg_prev_z");
        player.getPersistentData().m_128473_("pkg_cut_prev_x");
        player.getPersistentData().m_128473_("pkg_cut_prev_z");
        player.getPersistentData().m_128473_("pkg_bola_bound");
        player.getPersistentData().m_128473_("pkg_bola_binder");
    }

    /**
     * Mob counterpart of onPlayerTick, with jump wear, water, cut countdown and leash handling but
     * no attack wear, hotbar lock or movement check on cuts; unleashed mobs also have navigation
     * stopped each tick.
     */
    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        LivingEntity entity = event.getEntityLiving();
        if (entity == null) return;
        // only handle non-player entities and only on server side
        if (entity instanceof Player) return;
        // Client copies are skipped, so the maps are written only from the server.
        if (entity.f_19853_.f_46443_) return;

        // 检测非玩家身上是否有捆绑效果
        if (entity.m_21023_(FentaRioModMobEffects.BOLA_BIND.get())) {
            UUID id = entity.m_142081_();
            // jump detection for mobs (use cooldowns to avoid repeat deductions)
            if (jumpCooldown.containsKey(id) && jumpCooldown.get(id) > 0) jumpCooldown.put(id, jumpCooldown.get(id) - 1);
            double currentY = entity.m_20186_();
            double prevYValue = prevY.getOrDefault(id, currentY);
            boolean onGroundNow = entity.m_20096_();
            boolean wasOnGroundBefore = wasOnGround.getOrDefault(id, true);
            // 首次记录时不触发跳跃扣除，避免在第一个 tick 因缺少 prevY 而误判
            boolean firstTick = !prevY.containsKey(id);
            if (!firstTick) {
                double dy = currentY - prevYValue;
                // Same jump rule and 160-tick cooldown as for players: any rise above 0.01 or
                // leaving the ground counts.
                boolean justJumped = dy > 0.01 || (!onGroundNow && wasOnGroundBefore);
                if (justJumped) {
                    int cd = jumpCooldown.getOrDefault(id, 0);
                    if (cd <= 0) {
                        applyDurabilityLoss(entity, DURABILITY_LOSS_JUMP, KEY_REASON_JUMP);
                        jumpCooldown.put(id, JUMP_COOLDOWN_TICKS);
                    }
                }
            }
            prevY.put(id, currentY);
            wasOnGround.put(id, onGroundNow);

            if (bolaDurability.containsKey(id) && bolaDurability.get(id) <= 0) {
                entity.m_21195_(FentaRioModMobEffects.BOLA_BIND.get());
                bolaDurability.remove(id);
            }

            // water soak for mobs
            if (entity.m_20069_()) {
                int soak = waterSoakTicks.getOrDefault(id, 0) + 1;
                waterSoakTicks.put(id, soak);
                // No sound for mobs; 40 wet ticks in a row end the effect.
                if (soak >= 40) {
                    entity.m_21195_(FentaRioModMobEffects.BOLA_BIND.get());
                    waterSoakTicks.remove(id);
                }
            } else {
                waterSoakTicks.remove(id);
            }

            // Counter set by onEntityInteract: 40 ticks for a sword or axe, 60 for the
            // Items.f_42447_ item; unlike the player cut, movement does not cancel it.
            int mobCutTicks = entity.getPersistentData().m_128451_("pkg_bola_cut_ticks");
            if (mobCutTicks > 0) {
                entity.getPersistentData().m_128405_("pkg_bola_cut_ticks", mobCutTicks - 1);
                // Example: starting at 40, the tick that reads 1 writes 0 and removes the effect.
                if (mobCutTicks - 1 <= 0) {
                    entity.m_21195_(FentaRioModMobEffects.BOLA_BIND.get());
                    entity.getPersistentData().m_128473_("pkg_bola_cut_ticks");
                }
            }

            // 对于其它生物（非玩家）如果中绑定效果则暂时允许对其施加牛钩拉力（短窗口）
            Vec3 motion = entity.m_20184_();
            // Knockback, hurt and pull entries feed the same window map as for players.
            int grace = allowKnockbackTicks.getOrDefault(entity.m_142081_(), 0);
            boolean pulled = false;
            // 检查锤子拉绳的 controller 是否有效（即使 grace==0）
            boolean allowMoveWindow = false;
            if (entity.getPersistentData().m_128451_("pkg_pull_ticks") > 0) {
                allowKnockbackTicks.put(entity.m_142081_(), Math.max(grace, 2));
                grace = Math.max(grace, 2); pulled = true;
                allowMoveWindow = true;
            }
            // This first lookup only decides whether the leash opens a movement window; the pull
            // itself happens in the second lookup below.
            UUID leashCtrlIdCheck = hammerLeashController.get(entity.m_142081_());
            boolean leashActive = false;
            ServerPlayer leashController = null;
            if (leashCtrlIdCheck != null && entity.f_19853_ instanceof net.minecraft.server.level.ServerLevel) {
                leashController = ((net.minecraft.server.level.ServerLevel) entity.f_19853_).m_142572_().m_6846_().m_11259_(leashCtrlIdCheck);
                if (leashController != null) {
                    ItemStack mh = leashController.m_21205_();
                    ItemStack oh = leashController.m_21206_();
                    leashActive = (!mh.m_41619_() && mh.m_41720_() instanceof GobberHandHammerItem) || (!oh.m_41619_() && oh.m_41720_() instanceof GobberHandHammerItem);
                }
            }
            if (leashActive) {
                // 如果有锤子牵引，也应该允许客户端预测移动（至少短窗口）
                allowMoveWindow = true;
            }
            if (grace > 0) {
                allowMoveWindow = true;
            }
            // 取消无重力状态
            if (entity.m_20068_()) {
                entity.m_20242_(false);
            }

            UUID controllerId = hammerLeashController.get(entity.m_142081_());
            if (controllerId != null && entity.f_19853_ instanceof net.minecraft.server.level.ServerLevel) {
                ServerPlayer controller = ((net.minecraft.server.level.ServerLevel) entity.f_19853_).m_142572_().m_6846_().m_11259_(controllerId);
                boolean holdingHammer = false;
                if (controller != null) {
                    ItemStack mh = controller.m_21205_();
                    ItemStack oh = controller.m_21206_();
                    holdingHammer = (!mh.m_41619_() && mh.m_41720_() instanceof GobberHandHammerItem) || (!oh.m_41619_() && oh.m_41720_() instanceof GobberHandHammerItem);
                }
                if (controller != null && holdingHammer) {
                    allowKnockbackTicks.put(entity.m_142081_(), 2);
                    if (entity instanceof LivingEntity) {
                        entity.m_7292_(new net.minecraft.world.effect.MobEffectInstance(fentario.init.FentaRioModMobEffects.CONTROLLED_BY_BULLHOOK.get(), 10, 0, false, false, false));
                    }
                    if (entity instanceof net.minecraft.world.entity.Mob mob) {
                        // Mobs are steered by navigation instead of velocity: the target is two
                        // blocks back along the controller's look vector plus one block along the
                        // right vector built from look and straight up, at the controller's Y,
                        // reached at speed factor 1.1.
                        Vec3 look = controller.m_20154_();
                        Vec3 right = look.m_82537_(new Vec3(0.0D, 1.0D, 0.0D)).m_82541_();
                        double back = -2.0D;
                        double side = 1.0D;
                        double tx = controller.m_20185_() + look.f_82479_ * back + right.f_82479_ * side;
                        double ty = controller.m_20186_();
                        double tz = controller.m_20189_() + look.f_82481_ * back + right.f_82481_ * side;
                        mob.m_21573_().m_26519_(tx, ty, tz, 1.1D);
                    } else {
                        // Living entities that are not Mob get the same velocity pull as players.
                        Vec3 to = controller.m_20182_().m_82520_(0.0D, 0.5D, 0.0D).m_82546_(entity.m_20182_());
                        Vec3 dir = to.m_82541_();
                        double dist = Math.min(12.0D, to.m_82553_());
                        double pull = 0.25D + 0.15D * (dist / 12.0D);
                        entity.m_20334_(dir.f_82479_ * pull, motion.f_82480_, dir.f_82481_ * pull);
                    }
                    grace = 2;
                    pulled = true;
                } else {
                    // controller 不在线或没有持锤，清理标记
                    hammerLeashController.remove(entity.m_142081_());
                    hammerLeashTicks.remove(entity.m_142081_());
                }
            }

            // 按允许移动窗口设置速度
            if (entity instanceof LivingEntity) {
                // Same gates as for players, fed by the window flag gathered above.
                applyBolaSpeedGate(entity, allowMoveWindow);
                applyBolaJumpGate(entity, allowMoveWindow);
            }
            // 使怪物无法移动 & 停止导航
            if (entity instanceof net.minecraft.world.entity.Mob mob) {
                UUID controllerId2 = hammerLeashController.get(entity.m_142081_());
                // A leashed mob keeps its behaviour so the navigation target above can move it; an
                // unleashed one has navigation stopped and the flag set the other way each tick.
                if (controllerId2 != null) {
                    // 如果正在被锤子拖拽，不要禁用行为
                    if (mob.m_21525_()) mob.m_21557_(false);
                } else {
                    mob.m_21573_().m_26573_();
                    if (!mob.m_21525_()) mob.m_21557_(true);
                }
            }

            // Any passengers are dismounted on every bound tick.
            if (entity.m_20160_() && !entity.m_20197_().isEmpty()) {
                // Force dismounting any passengers if the entity is a vehicle
                entity.m_20153_();
            }

            // 标记运动需同步
            entity.f_19812_ = true;
            entity.f_19864_ = true;

            // 若生物着火则清理数据
            if (entity.m_6060_()) {
                // This fire cleanup removes the effect and most maps but not allowKnockbackTicks,
                // wasSwinging or attackCooldown.
                entity.m_21195_(FentaRioModMobEffects.BOLA_BIND.get());
                jumpCounter.remove(entity.m_142081_());
                hammerLeashController.remove(entity.m_142081_());
                hammerLeashTicks.remove(entity.m_142081_());
                bolaDurability.remove(entity.m_142081_());
                waterSoakTicks.remove(entity.m_142081_());
                prevY.remove(entity.m_142081_());
                wasOnGround.remove(entity.m_142081_());
                jumpCooldown.remove(entity.m_142081_());
            }
        } else {
            // 确保当生物效果结束时移除多余数据
            jumpCounter.remove(entity.m_142081_());
            // Runs for every unbound non-player each tick; removing absent keys does nothing.
            bolaDurability.remove(entity.m_142081_());
            waterSoakTicks.remove(entity.m_142081_());
            prevY.remove(entity.m_142081_());
            wasOnGround.remove(entity.m_142081_());
            jumpCooldown.remove(entity.m_142081_());
            entity.getPersistentData().m_128473_("pkg_bola_cut_ticks");
            // The behaviour flag is undone only for mobs that still hold a speed backup, meaning
            // they were gated while bound.
            if (entity instanceof Mob && ((Mob) entity).m_21525_() && entity.getPersistentData().m_128441_("pkg_speed_backup")) {
                ((Mob) entity).m_21557_(false);
            }
            hammerLeashController.remove(entity.m_142081_());
            hammerLeashTicks.remove(entity.m_142081_());
            // The restores come after the flag check above, which needs the speed backup key to
            // still exist.
            restoreSpeedIfBackedUp(entity);
            restoreJumpIfBackedUp(entity);
        }
    }

    // 将生物移速压为 0.05（若原值未备份则备份原值）
    private static final double SLOW_MOVEMENT_SPEED = 0.05;
    /**
     * Both floors are base attribute values, applied only while no movement window is open.
     */
    private static final double SLOW_JUMP_DISTANCE = 0.05;

    /**
     * The backup is written before the base value is changed. That way the first gated tick
     * captures the entity's own speed, and later ticks never overwrite it with 0.05. While
     * bound, the base is the backed-up speed inside a movement window and 0.05 outside one.
     */
    private static void applyBolaSpeedGate(LivingEntity le, boolean allowMoveWindow) {
        var inst = le.m_21051_(Attributes.f_22279_);
        // An entity without the speed attribute is left alone and gets no backup.
        if (inst == null) return;
        double currentBase = inst.m_22115_();
        boolean hasBackup = le.getPersistentData().m_128441_("pkg_speed_backup");
        if (!hasBackup) {
            le.getPersistentData().m_128347_("pkg_speed_backup", currentBase);
        }
        // 在免攻窗口或视为允许移动时，不压速；否则压速
        double target = allowMoveWindow ? le.getPersistentData().m_128459_("pkg_speed_backup") : SLOW_MOVEMENT_SPEED;
        // 将属性基值设置为目标值
        if (Math.abs(currentBase - target) > 1e-6) {
            // Written only when the base differs from the target by more than 1e-6, so a steady
            // state leaves the attribute untouched.
            inst.m_22100_(target);
        }
    }

    /**
     * Puts the backup back once and deletes the key, so the next binding backs up whatever base is
     * current then.
     */
    private static void restoreSpeedIfBackedUp(LivingEntity le) {
        var inst = le.m_21051_(Attributes.f_22279_);
        if (inst == null) return;
        if (le.getPersistentData().m_128441_("pkg_speed_backup")) {
            double backup = le.getPersistentData().m_128459_("pkg_speed_backup");
            inst.m_22100_(backup);
            le.getPersistentData().m_128473_("pkg_speed_backup");
        }
    }

    /**
     * Follows the same rule as the speed gate. The original jump value is backed up once, then the
     * base is set to the backup or 0.05 until restoreJumpIfBackedUp puts the backup back.
     */
    private static void applyBolaJumpGate(LivingEntity le, boolean allowMoveWindow) {
        // JUMP_DISTANCE comes from this mod's attribute registry; entities without it are skipped.
        var inst = le.m_21051_(fentario.init.FentaRioModAttributes.JUMP_DISTANCE.get());
        if (inst == null) return;
        double currentBase = inst.m_22115_();
        boolean hasBackup = le.getPersistentData().m_128441_("pkg_jump_backup");
        if (!hasBackup) le.getPersistentData().m_128347_("pkg_jump_backup", currentBase);
        double target = allowMoveWindow ? le.getPersistentData().m_128459_("pkg_jump_backup") : SLOW_JUMP_DISTANCE;
        if (Math.abs(currentBase - target) > 1e-6) inst.m_22100_(target);
    }

    /**
     * Mirrors restoreSpeedIfBackedUp for the jump backup key.
     */
    private static void restoreJumpIfBackedUp(LivingEntity le) {
        var inst = le.m_21051_(fentario.init.FentaRioModAttributes.JUMP_DISTANCE.get());
        if (inst == null) return;
        if (le.getPersistentData().m_128441_("pkg_jump_backup")) {
            double backup = le.getPersistentData().m_128459_("pkg_jump_backup");
            inst.m_22100_(backup);
            le.getPersistentData().m_128473_("pkg_jump_backup");
        }
    }

    // 捕获生物受伤，给予短期击退窗口，特定伤害类型释放捕绳并清理标记
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntityLiving();
        if (entity == null) return;
        // Only bound entities react; the 8-tick window below is set on every such hurt, even when
        // this source then releases the bola.
        if (!entity.m_21023_(FentaRioModMobEffects.BOLA_BIND.get())) return;

        // 当生物受到伤害时，允许短时间内击退效果（窗口）
        allowKnockbackTicks.put(entity.m_142081_(), 8);

        // 特定伤害类型释放捕绳
        if (event.getSource() != null && event.getSource().m_19384_()) {
            // This release clears the same bola maps as a durability break and leaves leash,
            // hotbar and window entries for the tick handlers.
            entity.m_21195_(FentaRioModMobEffects.BOLA_BIND.get());
            jumpCounter.remove(entity.m_142081_());
            bolaDurability.remove(entity.m_142081_());
            waterSoakTicks.remove(entity.m_142081_());
            wasSwinging.remove(entity.m_142081_());
            prevY.remove(entity.m_142081_());
            wasOnGround.remove(entity.m_142081_());
            jumpCooldown.remove(entity.m_142081_());
            attackCooldown.remove(entity.m_142081_());
        }
        // 该伤害来源同样释放捕绳
        if (event.getSource() == DamageSource.f_19314_) {
            entity.m_21195_(FentaRioModMobEffects.BOLA_BIND.get());
            jumpCounter.remove(entity.m_142081_());
            bolaDurability.remove(entity.m_142081_());
            waterSoakTicks.remove(entity.m_142081_());
            wasSwinging.remove(entity.m_142081_());
            prevY.remove(entity.m_142081_());
            wasOnGround.remove(entity.m_142081_());
            jumpCooldown.remove(entity.m_142081_());
            attackCooldown.remove(entity.m_142081_());
        }
    }

    // 玩家右键被捆绑的实体：大铁锤拖拽、解绑或切断捕绳
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getPlayer();
        // Both hands are checked for the hammer, but the unbind and cut paths below look only at
        // the main hand.
        if (player == null || event.getTarget() == null) return;
        // 仅在服务端处理实际逻辑
    if (player.f_19853_.f_46443_) return;

        // 检测拿着大铁锤对着被捆绑的目标，右键：建立拖拽绳（只有被捆绑的效果生物才可以被拖拽）
        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();
        boolean hasHammer = (!main.m_41619_() && main.m_41720_() instanceof GobberHandHammerItem) || (!off.m_41619_() && off.m_41720_() instanceof GobberHandHammerItem);
        // Only bound living targets can be leashed; an unbound target falls through to the item
        // checks, which also return early without the effect.
        if (hasHammer && event.getTarget() instanceof LivingEntity) {
            LivingEntity target = (LivingEntity) event.getTarget();
            if (target.m_21023_(FentaRioModMobEffects.BOLA_BIND.get())) {
                UUID tId = target.m_142081_();
                UUID current = hammerLeashController.get(tId);
                UUID pId = player.m_142081_();
                // The current controller right-clicking again removes the leash; any other hammer
                // holder takes it over.
                if (current != null && current.equals(pId)) {
                    // 当前控制者再次右键：取消拖拽
                    hammerLeashController.remove(tId);
                    hammerLeashTicks.remove(tId);
                    player.m_6330_(SoundEvents.f_12490_, SoundSource.PLAYERS, 0.6f, 0.8f);
                } else {
                    // 建立新拖拽或覆盖
                    hammerLeashController.put(tId, pId);
                    // 短期显示控制 Effect（用于渲染）
                    target.m_7292_(new net.minecraft.world.effect.MobEffectInstance(FentaRioModMobEffects.CONTROLLED_BY_BULLHOOK.get(), 20, 0, false, false, false));
                    player.m_6330_(SoundEvents.f_12490_, SoundSource.PLAYERS, 0.6f, 1.2f);
                    // Wear goes to the main-hand hammer when there is one, otherwise the off-hand
                    // one, and the break callback names that same hand.
                    if (!player.m_7500_()) {
                        ItemStack hammer = main.m_41720_() instanceof GobberHandHammerItem ? main : off;
                        net.minecraft.world.InteractionHand hammerHand = hammer == main ? net.minecraft.world.InteractionHand.MAIN_HAND : net.minecraft.world.InteractionHand.OFF_HAND;
                        hammer.m_41622_(1, player, (p) -> p.m_21190_(hammerHand));
                    }
                }
                // The interaction is cancelled both when a leash is made and when it is removed.
                event.setCanceled(true);
                return;
            }
        }
        // 若玩家拿着解绑道具或刀具右键实体，处理解绑逻辑
        ItemStack heldItem = player.m_21205_();
        // An empty main hand ends handling here.
        if (heldItem.m_41619_()) return;

        if (event.getTarget() instanceof LivingEntity) {
            LivingEntity target = (LivingEntity) event.getTarget();
            if (!target.m_21023_(FentaRioModMobEffects.BOLA_BIND.get())) return;

            // Unbinding another entity clears the bola maps directly; hotbar, window and leash
            // entries are left for the tick handlers.
            if (heldItem.m_41720_() == Items.f_42574_) {
                // 解绑道具右键 -> 解绑
                target.m_21195_(FentaRioModMobEffects.BOLA_BIND.get());
                jumpCounter.remove(target.m_142081_());
                bolaDurability.remove(target.m_142081_());
                waterSoakTicks.remove(target.m_142081_());
                wasSwinging.remove(target.m_142081_());
                prevY.remove(target.m_142081_());
                wasOnGround.remove(target.m_142081_());
                jumpCooldown.remove(target.m_142081_());
                attackCooldown.remove(target.m_142081_());
                // One durability point per unbind, skipped under the same m_7500_ check as in
                // onRightClickItem.
                if (!player.m_7500_()) {
                    // 非创造模式消耗 1 点耐久
                    heldItem.m_41622_(1, player, (p) -> p.m_21190_(player.m_7655_()));
                }
                player.m_6330_(SoundEvents.f_12344_, SoundSource.PLAYERS, 1.0f, 1.0f);
                event.setCanceled(true);
            } else if (heldItem.m_41720_() instanceof net.minecraft.world.item.SwordItem || heldItem.m_41720_() instanceof net.minecraft.world.item.AxeItem) {
                // 剑/斧：尝试切断捕网（延迟）
                target.getPersistentData().m_128405_("pkg_bola_cut_ticks", 20 * 2); // 2 seconds
                // Sets the target's counter; onPlayerTick or onLivingUpdate counts it down
                // depending on whether the target is a player.
                event.setCanceled(true);
            } else if (heldItem.m_41720_() == Items.f_42447_) {
                // 延迟切断（更长）
                target.getPersistentData().m_128405_("pkg_bola_cut_ticks", 20 * 3); // 3 seconds
                // A later right-click simply resets the counter to the new value rather than
                // adding to it.
                event.setCanceled(true);
            }
        }
    }

    private static boolean isWearingSpecialArmor(LivingEntity entity) {
        if (entity == null) return false;
        ItemStack head = entity.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = entity.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs = entity.m_6844_(EquipmentSlot.LEGS);
        ItemStack feet = entity.m_6844_(EquipmentSlot.FEET);
        return false; // 始终返回 false
    }
}
