/*
 * Adds a boolean game rule named abilityCooldown in the player category with a default of true. It
 * uses reflection to find the factory that makes a boolean rule type, then stores the resulting
 * key in ABILITY_COOLDOWN.
 */
package fentario.init;

import java.lang.reflect.Method;

import net.minecraft.world.level.GameRules;

public class FentaRioModGameRules {

    /**
     * Stays null until register() succeeds and remains null if it fails, so readers must check it
     * first.
     */
    public static GameRules.Key<GameRules.BooleanValue> ABILITY_COOLDOWN;

    public static void register() {
        try {
            // Locate a method taking a single primitive boolean and invoke it statically.
            Method createMethod = null;
            for (Method m : GameRules.BooleanValue.class.getDeclaredMethods()) {
                if (m.getParameterCount() == 1 && m.getParameterTypes()[0] == boolean.class) {
                    createMethod = m;
                    break;
                }
            }
            if (createMethod == null) {
                // Fall back to looking it up by name
                try {
                    createMethod = GameRules.BooleanValue.class.getDeclaredMethod("create", boolean.class);
                } catch (NoSuchMethodException ignored) {}
            }
            if (createMethod == null) {
                System.err.println("Could not find GameRules.BooleanValue.create(boolean) method.");
                return;
            }
            createMethod.setAccessible(true);
            // A null target requires the method to be static; otherwise invoke throws, and the
            // catch below prints the error without rethrowing, so loading carries on.
            GameRules.Type<GameRules.BooleanValue> type = (GameRules.Type<GameRules.BooleanValue>) createMethod.invoke(null, true);
            ABILITY_COOLDOWN = GameRules.m_46189_("abilityCooldown", GameRules.Category.PLAYER, type);
        } catch (Throwable t) {
            System.err.println("Failed to register GameRule abilityCooldown: " + t.getMessage());
            t.printStackTrace();
        }
    }
}
