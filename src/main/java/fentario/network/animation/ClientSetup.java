/*
 * Toggles the mask on the head armor a player wears, with a one-second cooldown, and plays a sound
 * when it does. pressAction is the entry point: it does nothing unless the position check passes
 * and type is 0. It then tests the head-slot item against a chain of armor classes and calls
 * toggleMask on the first match. KroganArmor and GrimmelTheGrislySuitItem toggle only when all
 * four armor slots hold that class, checked by the two full-set helpers. The cooldown lives in one
 * static timestamp shared by every call, updated only after a toggle.
 */
package fentario.network.animation;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import fentario.item.AstridHoffersonArmorItem;
import fentario.item.EretSonofEretArmorItem;
import fentario.item.FirewormQueenArmorItem;
import fentario.item.FishlegsIngermanDragonScaleArmorConcityItem;
import fentario.item.FishlegsIngermanDragonScaleArmorItem;
import fentario.item.GraveknapperDragonArmourItem;
import fentario.item.GrimmelTheGrislySuitItem;
import fentario.item.HiccupHorrendousHaddockIIIsDragonScaleArmorItem;
import fentario.item.KroganArmor;
import fentario.item.LightFuryDragonScaleArmorItem;
import fentario.item.RuffnutThorstonDragonScaleArmorItem;
import fentario.item.ScreamingDeathArmorItem;
import fentario.item.SnotloutsJorgensonDragonScaleArmorItem;
import fentario.item.TitanGraveknapperDragonArmourItem;
import fentario.item.TripleStrykeArmorItem;
import fentario.item.TuffnutThorstonsDragonScaleArmorItem;
import fentario.item.ValkasSuitItem;

/**
 * Registered on the event bus only on the client dist, under the given mod id.
 */
@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", value = {Dist.CLIENT})
public class ClientSetup {
   // Millisecond time of the last successful toggle; starting at 0 means the first press is never
   // blocked. Being static, it is shared across every player passed in, so one toggle also blocks
   // another player's press inside the window.
   private static long lastActivationTime = 0L;
   // For example, a toggle at t=5000 blocks until t=6000: a press at 5999 returns early, while one
   // at 6000 proceeds because 1000 is not less than 1000.
   private static final long COOLDOWN_TIME = 1000L;

   public static void init(FMLClientSetupEvent event) {
   }

   public static void pressAction(Player player, int type, int pressedms) {
      Level world = player.f_19853_;
      // Exits when m_46805_ rejects the position from m_142538_; this happens before the cooldown
      // check, so nothing is consumed.
      if (!world.m_46805_(player.m_142538_())) {
         return;
      }

      if (type == 0) {
         // Captured once so the same instant is both compared and stored on success.
         long currentTime = System.currentTimeMillis();
         // A press inside the window ends here without touching the timestamp, so repeated presses
         // do not extend the cooldown.
         if (currentTime - lastActivationTime < COOLDOWN_TIME) {
            return;
         }
         
         ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
         // Stays false when no branch toggles, for example with an empty or unlisted head item, or
         // a Krogan or Grimmel helmet without the full set.
         boolean toggled = false;

         // The chain is if/else-if, so only the first matching class is used; order matters only
         // if one listed class extends another.
         if (headStack.m_41720_() instanceof AstridHoffersonArmorItem) {
            AstridHoffersonArmorItem astridItem = (AstridHoffersonArmorItem) headStack.m_41720_();
            astridItem.toggleMask(player);
            toggled = true;
         } else if (headStack.m_41720_() instanceof EretSonofEretArmorItem) {
            EretSonofEretArmorItem eretItem = (EretSonofEretArmorItem) headStack.m_41720_();
            eretItem.toggleMask(player);
            toggled = true;
         } else if (headStack.m_41720_() instanceof KroganArmor) {
            KroganArmor kroganArmor = (KroganArmor) headStack.m_41720_();
            // With a partial Krogan set this branch is still taken, so later classes are never
            // tested, but toggled stays false and neither sound nor cooldown fires.
            if (isWearingKroganFullSet(player)) {
               kroganArmor.toggleMask(player);
               toggled = true;
            }
         } else if (headStack.m_41720_() instanceof GrimmelTheGrislySuitItem) {
            GrimmelTheGrislySuitItem grimmel = (GrimmelTheGrislySuitItem) headStack.m_41720_();
            // Same full-set rule as Krogan, using isWearingGrimmelFullSet.
            if (isWearingGrimmelFullSet(player)) {
               grimmel.toggleMask(player);
               toggled = true;
            }
         } else if (headStack.m_41720_() instanceof FirewormQueenArmorItem) {
            FirewormQueenArmorItem firewormqueen = (FirewormQueenArmorItem) headStack.m_41720_();
            firewormqueen.toggleMask(player);
            toggled = true;
         } else if (headStack.m_41720_() instanceof FishlegsIngermanDragonScaleArmorItem) {
            FishlegsIngermanDragonScaleArmorItem fishlegsItem = (FishlegsIngermanDragonScaleArmorItem) headStack.m_41720_();
            fishlegsItem.toggleMask(player);
            toggled = true;
         } else if (headStack.m_41720_() instanceof HiccupHorrendousHaddockIIIsDragonScaleArmorItem) {
            HiccupHorrendousHaddockIIIsDragonScaleArmorItem hiccupItem = (HiccupHorrendousHaddockIIIsDragonScaleArmorItem) headStack.m_41720_();
            hiccupItem.toggleMask(player);
            toggled = true;
         } else if (headStack.m_41720_() instanceof ScreamingDeathArmorItem) {
            ScreamingDeathArmorItem screamingDeathArmorItem = (ScreamingDeathArmorItem) headStack.m_41720_();
            screamingDeathArmorItem.toggleMask(player);
            toggled = true;
         } else if (headStack.m_41720_() instanceof LightFuryDragonScaleArmorItem) {
            LightFuryDragonScaleArmorItem lightFuryItem = (LightFuryDragonScaleArmorItem) headStack.m_41720_();
            lightFuryItem.toggleMask(player);
            toggled = true;
         } else if (headStack.m_41720_() instanceof RuffnutThorstonDragonScaleArmorItem) {
            RuffnutThorstonDragonScaleArmorItem ruffnutItem = (RuffnutThorstonDragonScaleArmorItem) headStack.m_41720_();
            ruffnutItem.toggleMask(player);
            toggled = true;
         } else if (headStack.m_41720_() instanceof TripleStrykeArmorItem) {
            TripleStrykeArmorItem tripleStrykeArmorItem = (TripleStrykeArmorItem) headStack.m_41720_();
            tripleStrykeArmorItem.toggleMask(player);
            toggled = true;
         } else if (headStack.m_41720_() instanceof SnotloutsJorgensonDragonScaleArmorItem) {
            SnotloutsJorgensonDragonScaleArmorItem snotloutsItem = (SnotloutsJorgensonDragonScaleArmorItem) headStack.m_41720_();
            snotloutsItem.toggleMask(player);
            toggled = true;
         } else if (headStack.m_41720_() instanceof TuffnutThorstonsDragonScaleArmorItem) {
            TuffnutThorstonsDragonScaleArmorItem tuffnutItem = (TuffnutThorstonsDragonScaleArmorItem) headStack.m_41720_();
            tuffnutItem.toggleMask(player);
            toggled = true;
         } else if (headStack.m_41720_() instanceof ValkasSuitItem) {
            ValkasSuitItem valkas = (ValkasSuitItem) headStack.m_41720_();
            valkas.toggleMask(player);
            toggled = true;
         } else if (headStack.m_41720_() instanceof FishlegsIngermanDragonScaleArmorConcityItem) {
            FishlegsIngermanDragonScaleArmorConcityItem fishlegsconcity = (FishlegsIngermanDragonScaleArmorConcityItem) headStack.m_41720_();
            fishlegsconcity.toggleMask(player);
            toggled = true;
         } else if (headStack.m_41720_() instanceof TitanGraveknapperDragonArmourItem) {
            TitanGraveknapperDragonArmourItem titangraveknapper = (TitanGraveknapperDragonArmourItem) headStack.m_41720_();
            titangraveknapper.toggleMask(player);
            toggled = true;
         } else if (headStack.m_41720_() instanceof GraveknapperDragonArmourItem) {
            GraveknapperDragonArmourItem graveknapper = (GraveknapperDragonArmourItem) headStack.m_41720_();
            graveknapper.toggleMask(player);
            toggled = true;
         }

         // Sound and cooldown start only after a real toggle, so a press that changes nothing
         // leaves the next press free.
         if (toggled) {
            playEquipSound(player);
            lastActivationTime = currentTime;
         }
      }
   }

   // Plays SoundEvents.f_11678_ in the PLAYERS source at volume 1.0 and pitch 1.0, at the position
   // given by m_20185_, m_20186_ and m_20189_.
   private static void playEquipSound(Player player) {
      // Nothing plays when the level's m_5776_ check is false.
      if (player.f_19853_.m_5776_()) {
         player.f_19853_.m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_11678_, SoundSource.PLAYERS, 1.0F, 1.0F, false);
      }
   }

   // Requires all four armor slots, not just the head; any empty or different piece returns false,
   // and && stops at the first mismatch.
   private static boolean isWearingGrimmelFullSet(Player player) {
      return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof GrimmelTheGrislySuitItem &&
             player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof GrimmelTheGrislySuitItem &&
             player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof GrimmelTheGrislySuitItem &&
             player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof GrimmelTheGrislySuitItem;
   }

   // Same four-slot rule as the Grimmel check, applied to KroganArmor.
   private static boolean isWearingKroganFullSet(Player player) {
      return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof KroganArmor &&
             player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof KroganArmor &&
             player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof KroganArmor &&
             player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof KroganArmor;
   }
}
