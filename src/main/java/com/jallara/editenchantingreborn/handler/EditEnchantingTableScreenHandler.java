/*
 * Menu logic for an enchantment-editing table with its own 20-slot inventory: slot 0 holds the
 * input item, slot 1 takes enchanted books, and slots 2–19 are read-only previews. Whenever the
 * input changes, refreshRightSlots rebuilds the previews as enchanted books, one for each
 * enchantment of the input. Taking a preview strips that enchantment, or one level of it, from the
 * input. Dropping an enchanted book into slot 1, or onto a preview, merges the book's enchantments
 * into the input. The updating flag is raised during a rebuild so that slot hooks let the code's
 * own writes through without starting another refresh, and button 0 moves all enchantments into a
 * new book in slot 1.
 */
package com.jallara.editenchantingreborn.handler;

import com.jallara.editenchantingreborn.registry.ModScreenHandlers;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_6880;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public class EditEnchantingTableScreenHandler extends class_1703 {
    /**
     * Slots 0 and 1 hold player items that are returned on close; slots 2–19 hold generated
     * previews, which are cleared rather than returned.
     */
    private final class_1277 tableInventory;
    /**
     * Set only inside refreshRightSlots. While it is true, preview slots accept stores and the
     * input slot's dirty hook skips refreshing, which prevents recursion.
     */
    private boolean updating = false;

    public EditEnchantingTableScreenHandler(int syncId, class_1661 inventory) {
        super(ModScreenHandlers.EDIT_ENCHANTING_TABLE, syncId);
        // Inventory index 0 is the input, 1 the book slot and 2–19 the 3×6 preview grid. These
        // match the menu slot indices because the slots are added in the same order.
        this.tableInventory = new class_1277(20);

        class_1735 mainSlot = new class_1735(tableInventory, 0, 29, 47) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return canGoInMainSlot(stack);
            }

            @Override
            public void method_7668() {
                super.method_7668();
                // Any change to the input rebuilds the previews. The rebuild is skipped while one
                // is already running, to avoid re-entering it.
                if (!updating) {
                    refreshRightSlots();
                }
            }
        };
        method_7621(mainSlot);

        class_1735 bookSlot = new class_1735(tableInventory, 1, 81, 47) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Only enchanted books may be inserted into this slot.
                return stack.method_31574(class_1802.field_8598);
            }

            @Override
            public void method_53512(class_1799 stack) {
                // Writes made by the code itself are stored as they are.
                if (updating) {
                    super.method_53512(stack);
                    return;
                }
                if (!stack.method_7960() && stack.method_31574(class_1802.field_8598)) {
                    // If the book merges into the input it is consumed: the slot is left empty and
                    // the previews are rebuilt. If nothing could be applied, the book simply stays
                    // in the slot.
                    if (applyBookToInput(stack)) {
                        super.method_53512(class_1799.field_8037);
                        refreshRightSlots();
                    } else {
                        super.method_53512(stack);
                    }
                } else {
                    super.method_53512(stack);
                }
            }
        };
        method_7621(bookSlot);

        int startX = 104;
        int startY = 42;
        int slotIndex = 2;

        // The preview grid has 3 rows of 6 slots, 18 pixels apart, filling indices 2 through 19.
        // For example, row 1, column 2 sits at (140, 60) with index 10.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 6; col++) {
                int x = startX + col * 18;
                int y = startY + row * 18;
                class_1735 slot = new class_1735(tableInventory, slotIndex, x, y) {
                    @Override
                    public boolean method_7680(class_1799 stack) {
                        // Players can never place items into a preview.
                        return false;
                    }

                    @Override
                    public void method_53512(class_1799 stack) {
                        // Outside a rebuild, stores are ignored, so only refreshRightSlots can
                        // fill the grid.
                        if (updating) {
                            super.method_53512(stack);
                        }
                    }

                    @Override
                    public class_1799 method_7671(int amount) {
                        // Taking hands out a one-item copy and subtracts the preview's enchantment
                        // from the input. It then empties this slot and rebuilds every preview
                        // from the reduced input; the amount argument is not used.
                        class_1799 current = method_7677();
                        if (current.method_7960()) return class_1799.field_8037;
                        class_1799 result = current.method_7972();
                        result.method_7939(1);

                        removeBookFromInput(current);

                        super.method_53512(class_1799.field_8037);
                        refreshRightSlots();

                        return result;
                    }
                };
                method_7621(slot);
                slotIndex++;
            }
        }

        // Player main-inventory indices 9–35 become menu slots 20–46, then hotbar indices 0–8
        // become 47–55.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(inventory, col + row * 9 + 9, 24 + col * 18, 128 + row * 18));
            }
        }

        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(inventory, col, 24 + col * 18, 186));
        }
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Menu indices 2–19 are the previews. Clicking one while holding an enchanted book applies
        // the book to the input instead of doing a normal pickup.
        if (slotIndex >= 2 && slotIndex < 20) {
            class_1799 cursorStack = method_34255();

            if (!cursorStack.method_7960() && cursorStack.method_31574(class_1802.field_8598)) {
                if (applyBookToInput(cursorStack)) {
                    // Only one book from the cursor stack is used per click, and the cursor is
                    // cleared when that book was the last.
                    cursorStack.method_7934(1);
                    if (cursorStack.method_7960()) {
                        method_34254(class_1799.field_8037);
                    }
                    refreshRightSlots();
                }
                // The click is consumed even when nothing applied, so a preview is never picked up
                // while a book is in hand.
                return;
            }
        }
        super.method_7593(slotIndex, button, actionType, player);
    }

    /**
     * Accepts plain books, enchanted books, and items that are enchantable or already carry
     * enchantments.
     */
    private boolean canGoInMainSlot(class_1799 stack) {
        if (stack.method_7960()) return false;
        if (stack.method_31574(class_1802.field_8529)) return true;
        if (stack.method_31574(class_1802.field_8598)) return true;
        return stack.method_7923() || stack.method_7942();
    }

    /**
     * Enchanted books keep their enchantments in the stored-enchantments component, other items in
     * the regular one. A missing component reads as the empty default.
     */
    private class_9304 getEnchantments(class_1799 stack) {
        if (stack.method_31574(class_1802.field_8598)) {
            return stack.method_57825(class_9334.field_49643, class_9304.field_49385);
        }
        return stack.method_57825(class_9334.field_49633, class_9304.field_49385);
    }

    /**
     * Writes to the same component that getEnchantments reads, so reads and writes stay paired for
     * each kind of item.
     */
    private void setEnchantments(class_1799 stack, class_9304 enchantments) {
        if (stack.method_31574(class_1802.field_8598)) {
            stack.method_57379(class_9334.field_49643, enchantments);
        } else {
            stack.method_57379(class_9334.field_49633, enchantments);
        }
    }

    /**
     * Builds a fresh enchanted book carrying exactly one enchantment at the given level.
     */
    private class_1799 createEnchantedBook(class_6880<class_1887> enchantment, int level) {
        class_1799 book = new class_1799(class_1802.field_8598);
        class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
        builder.method_57550(enchantment, level);
        book.method_57379(class_9334.field_49643, builder.method_57549());
        return book;
    }

    private void refreshRightSlots() {
        if (updating) return;
        updating = true;

        // Clears every preview first, so entries left over from a previous input never linger.
        for (int i = 2; i < 20; i++) {
            tableInventory.method_5447(i, class_1799.field_8037);
        }

        class_1799 input = tableInventory.method_5438(0);
        if (!input.method_7960()) {
            class_9304 enchantments = getEnchantments(input);
            int slotIndex = 2;

            int enchantmentCount = 0;
            for (var ignored : enchantments.method_57534()) {
                enchantmentCount++;
            }

            // A book with a single enchantment is shown as one level-1 book per level
            boolean shouldSplitLevels = input.method_31574(class_1802.field_8598) && enchantmentCount == 1;
            for (class_6880<class_1887> enchantment : enchantments.method_57534()) {
                int level = enchantments.method_57536(enchantment);

                if (shouldSplitLevels) {
                    // Example: a book holding one enchantment at level 3 fills slots 2, 3 and 4
                    // with level-1 books. Any other input gets one book per enchantment at its
                    // full level, up to 18 previews, and anything past slot 19 is not shown.
                    for (int i = 0; i < level && slotIndex < 20; i++) {
                        tableInventory.method_5447(slotIndex, createEnchantedBook(enchantment, 1));
                        slotIndex++;
                    }
                } else if (slotIndex < 20) {
                    tableInventory.method_5447(slotIndex, createEnchantedBook(enchantment, level));
                    slotIndex++;
                } else {
                    break;
                }
            }
        }

        // The flag is reset last so that it covers only this rebuild.
        updating = false;
    }

    /**
     * Subtracts the taken book's first enchantment, at the book's level, from the input.
     */
    private void removeBookFromInput(class_1799 bookTaken) {
        class_1799 input = tableInventory.method_5438(0);
        if (input.method_7960()) return;

        class_9304 bookEnchantments = getEnchantments(bookTaken);
        class_9304 inputEnchantments = getEnchantments(input);

        class_6880<class_1887> enchantmentToRemove = null;
        int levelToRemove = 0;
        for (class_6880<class_1887> enchantment : bookEnchantments.method_57534()) {
            enchantmentToRemove = enchantment;
            levelToRemove = bookEnchantments.method_57536(enchantment);
            break;
        }
        if (enchantmentToRemove == null) return;

        class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
        boolean hasAnyEnchantmentLeft = false;
        for (class_6880<class_1887> enchantment : inputEnchantments.method_57534()) {
            int level = inputEnchantments.method_57536(enchantment);
            if (enchantment.equals(enchantmentToRemove)) {
                // Example: with the input at level 3, taking a level-1 preview from a split book
                // leaves level 2. Taking a full-level preview leaves 0, which drops the
                // enchantment.
                level -= levelToRemove;
            }
            if (level > 0) {
                builder.method_57550(enchantment, level);
                hasAnyEnchantmentLeft = true;
            }
        }

        // An enchanted book left with no enchantments is removed entirely; any other item stays,
        // only with fewer enchantments.
        if (!hasAnyEnchantmentLeft && input.method_31574(class_1802.field_8598)) {
            tableInventory.method_5447(0, class_1799.field_8037);
            return;
        }

        setEnchantments(input, builder.method_57549());
        tableInventory.method_5447(0, input);
    }

    /**
     * Returns true only if at least one level was added, and only then is the input in slot 0
     * rewritten with the merged enchantments.
     */
    private boolean applyBookToInput(class_1799 book) {
        class_1799 input = tableInventory.method_5438(0);
        if (input.method_7960()) return false;

        // A single plain book is replaced by a new enchanted book so it can receive stored
        // enchantments; a stack of several plain books is refused.
        if (input.method_31574(class_1802.field_8529)) {
            if (input.method_7947() > 1) return false;
            input = new class_1799(class_1802.field_8598);
            tableInventory.method_5447(0, input);
        }

        class_9304 inputEnchantments = getEnchantments(input);
        class_9304 bookEnchantments = getEnchantments(book);

        class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
        boolean appliedAny = false;

        // The first pass keeps every existing enchantment and raises those the book also has,
        // capped at the enchantment's maximum. For example, current 2, book 4 and max 5 gives 5;
        // an enchantment already at its maximum stays unchanged and does not count as applied.
        for (class_6880<class_1887> enchantment : inputEnchantments.method_57534()) {
            int currentLevel = inputEnchantments.method_57536(enchantment);
            int addLevel = bookEnchantments.method_57536(enchantment);
            int finalLevel = currentLevel;

            if (addLevel > 0 && canApplyEnchantment(input, enchantment)) {
                int maxLevel = enchantment.comp_349().method_8183();
                if (currentLevel < maxLevel) {
                    finalLevel = Math.min(currentLevel + addLevel, maxLevel);
                    if (finalLevel > currentLevel) {
                        appliedAny = true;
                    }
                }
            }

            builder.method_57550(enchantment, finalLevel);
        }

        // The second pass adds enchantments the input lacks, clamped to the maximum. For example,
        // a level-7 entry on the book with a maximum of 5 adds level 5.
        for (class_6880<class_1887> enchantment : bookEnchantments.method_57534()) {
            int currentLevel = inputEnchantments.method_57536(enchantment);
            if (currentLevel > 0) continue;
            if (!canApplyEnchantment(input, enchantment)) continue;

            int addLevel = bookEnchantments.method_57536(enchantment);
            int maxLevel = enchantment.comp_349().method_8183();
            if (addLevel <= 0) continue;
            int finalLevel = Math.min(addLevel, maxLevel);
            if (finalLevel > 0) {
                builder.method_57550(enchantment, finalLevel);
                appliedAny = true;
            }
        }

        // If nothing changed, the input's enchantments are left as they were and the caller keeps
        // the book.
        if (!appliedAny) return false;

        setEnchantments(input, builder.method_57549());
        tableInventory.method_5447(0, input);
        return true;
    }

    /**
     * Books accept any enchantment; other items accept only the enchantments that accept them.
     */
    private boolean canApplyEnchantment(class_1799 input, class_6880<class_1887> enchantment) {
        if (input.method_31574(class_1802.field_8529) || input.method_31574(class_1802.field_8598)) {
            return true;
        }
        return enchantment.comp_349().method_8192(input);
    }

    @Override
    public void method_7595(class_1657 player) {
        // Items in the input and book slots go back to the player's inventory. Previews are
        // generated copies and are only cleared.
        super.method_7595(player);
        class_1799 input = tableInventory.method_5438(0);
        if (!input.method_7960()) {
            player.method_31548().method_7398(input);
            tableInventory.method_5447(0, class_1799.field_8037);
        }
        class_1799 center = tableInventory.method_5438(1);
        if (!center.method_7960()) {
            player.method_31548().method_7398(center);
            tableInventory.method_5447(1, class_1799.field_8037);
        }
        for (int i = 2; i < 20; i++) {
            tableInventory.method_5447(i, class_1799.field_8037);
        }
    }

    // Button 0 moves every enchantment of the input into a book in the center slot
    @Override
    public boolean method_7604(class_1657 player, int id) {
        if (id == 0) {
            extractAllEnchantments();
            return true;
        }
        return false;
    }

    private void extractAllEnchantments() {
        class_1799 input = tableInventory.method_5438(0);
        class_1799 center = tableInventory.method_5438(1);
        // Requires an input and an empty book slot, so the new book has somewhere to go. An input
        // with no enchantments is left alone.
        if (input.method_7960()) return;
        if (!center.method_7960()) return;

        class_9304 enchantments = getEnchantments(input);
        boolean hasEnchantments = false;
        for (var ignored : enchantments.method_57534()) {
            hasEnchantments = true;
            break;
        }
        if (!hasEnchantments) return;

        class_1799 book = new class_1799(class_1802.field_8598);
        // The whole enchantment component is placed on the book in one piece.
        book.method_57379(class_9334.field_49643, enchantments);
        tableInventory.method_5447(1, book);

        // An enchanted-book input becomes a plain book; any other item stays in place with its
        // enchantments cleared.
        if (input.method_31574(class_1802.field_8598)) {
            tableInventory.method_5447(0, new class_1799(class_1802.field_8529));
        } else {
            input.method_57379(class_9334.field_49633, class_9304.field_49385);
            tableInventory.method_5447(0, input);
        }

        // Rebuilds the previews, which end up empty because the input no longer has enchantments.
        refreshRightSlots();
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        // Shift-click transfers are disabled: returning an empty stack moves nothing.
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Reports the menu as usable no matter where the player is.
        return true;
    }
}
