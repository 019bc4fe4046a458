/*
 * Merges two enchantment levels by adding them, capped at a maximum; non-positive additions change
 * nothing.
 */
package com.jallara.editenchantingreborn.menu;

final class EnchantmentTransferRules {
    private EnchantmentTransferRules() {
    }

    static int mergeLevels(int currentLevel, int addedLevel, int maximumLevel) {
        if (addedLevel <= 0) {
            return currentLevel;
        }

        // Levels already past the cap are kept rather than lowered: current 6, added 2, maximum 5
        // gives 6.
        if (currentLevel >= maximumLevel || addedLevel > maximumLevel) {
            return Math.max(currentLevel, addedLevel);
        }

        return Math.min(currentLevel + addedLevel, maximumLevel);
    }
}
