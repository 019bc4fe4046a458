/*
 * Pins mergeLevels(level on the item, level added, maximum) with five cases: adding 0 keeps 3, 1 +
 * 3 gives 4, 3 + 4 is capped at 5, and an existing 6 or an added 7 above the maximum 5 is kept as
 * is.
 */
package com.jallara.editenchantingreborn.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

final class EnchantmentTransferRulesTest {
    @Test
    void mergeLevelsTakesEachBranch() {
        assertEquals(3, EnchantmentTransferRules.mergeLevels(3, 0, 5), "nothing added");
        assertEquals(4, EnchantmentTransferRules.mergeLevels(1, 3, 5), "below the maximum");
        assertEquals(5, EnchantmentTransferRules.mergeLevels(3, 4, 5), "capped at the maximum");
        assertEquals(6, EnchantmentTransferRules.mergeLevels(6, 2, 5), "already over the maximum");
        assertEquals(7, EnchantmentTransferRules.mergeLevels(2, 7, 5), "a book over the maximum");
    }
}
