/*
 * Runs a menu for editing the enchantments on one item. Slot 0 holds the item being edited and
 * slot 1 is a tray for enchanted books. Slots 2-19 show books that refreshRightSlots regenerates
 * from slot 0's enchantments after each edit. Taking a shown book subtracts that enchantment from
 * slot 0, while a book dropped into the tray or onto the grid merges its enchantments into slot 0.
 * Menu button 0 moves every enchantment onto a new book in the tray. The updating flag stops the
 * slot hooks and refreshRightSlots from re-entering while refreshRightSlots writes slots.
 */
package com.jallara.editenchantingreborn.menu;

import com.jallara.editenchantingreborn.registry.ModMenus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class EditEnchantingTableMenu extends AbstractContainerMenu {
    /**
     * 0 is the input, 1 is the book tray, and 2-19 are the eighteen generated books in a grid of 3
     * rows by 6 columns.
     */
    private static final int TABLE_SLOT_COUNT = 20;

    private final Container tableInventory = new SimpleContainer(TABLE_SLOT_COUNT);
    /**
     * Is true only while refreshRightSlots runs, so that writes made during a rebuild do not start
     * another rebuild or apply a book.
     */
    private boolean updating;

    public EditEnchantingTableMenu(int containerId, Inventory inventory) {
        super(ModMenus.EDIT_ENCHANTING_TABLE.get(), containerId);

        // slot 0: item whose enchantments are edited
        addSlot(new Slot(tableInventory, 0, 29, 47) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                // Accepts plain books, enchanted books, enchantable items, and any item that
                // already has enchantments even if it is not enchantable.
                return canGoInMainSlot(stack);
            }

            @Override
            public void setChanged() {
                super.setChanged();
                // Any change to the input rebuilds the grid so that the shown books always match
                // the input's current enchantments.
                if (!updating) refreshRightSlots();
            }
        });

        // slot 1: enchanted book tray only
        addSlot(new Slot(tableInventory, 1, 81, 47) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(Items.ENCHANTED_BOOK);
            }

            @Override
            public void setByPlayer(ItemStack stack, ItemStack oldStack) {
                if (updating) {
                    super.setByPlayer(stack, oldStack);
                    return;
                }

                // A book is applied only when it lands in an empty tray; if applyBookToInput
                // raises at least one level, the tray is left empty so the book is used up,
                // otherwise the book stays in the tray.
                if (oldStack.isEmpty() && !stack.isEmpty() && stack.is(Items.ENCHANTED_BOOK)) {
                    if (applyBookToInput(stack)) {
                        // the book is consumed, so it is not placed here
                        super.setByPlayer(ItemStack.EMPTY, oldStack);
                        refreshRightSlots();
                        return;
                    }
                }

                super.setByPlayer(stack, oldStack);
            }
        });

        // slots 2-19: generated enchanted book output
        int tableSlot = 2;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 6; column++) {
                // Output slots sit on an 18-pixel grid starting at x 104, y 42, so row 2 column 5
                // lands at 194, 78.
                addSlot(new Slot(tableInventory, tableSlot, 104 + column * 18, 42 + row * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        // Output books are generated, so nothing can be placed here by hand.
                        return false;
                    }

                    @Override
                    public ItemStack remove(int amount) {
                        // Covers removals that bypass the pickup handling in clicked: it hands out
                        // one copy, strips the same enchantment from the input and rebuilds the
                        // grid.
                        ItemStack displayedBook = getItem();
                        if (displayedBook.isEmpty()) return ItemStack.EMPTY;

                        ItemStack taken = displayedBook.copyWithCount(1);
                        removeBookFromInput(displayedBook);
                        super.set(ItemStack.EMPTY);
                        refreshRightSlots();
                        return taken;
                    }
                });
                tableSlot++;
            }
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Player inventory indices 9-35 become menu slots 20-46, and the hotbar indices
                // 0-8 below become menu slots 47-55.
                addSlot(new Slot(inventory, column + row * 9 + 9, 24 + column * 18, 128 + row * 18));
            }
        }

        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(inventory, column, 24 + column * 18, 186));
        }
    }

    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Only left and right pickups on output slots get special handling; every other click uses
        // the default behavior.
        if (clickType == ClickType.PICKUP && (button == 0 || button == 1) && isOutputSlot(slotId)) {
            ItemStack carried = getCarried();

            // A carried enchanted book is applied one copy at a time, and the method returns even
            // when nothing applied, so the carried book is never swapped into an output slot.
            if (!carried.isEmpty() && carried.is(Items.ENCHANTED_BOOK)) {
                if (applyBookToInput(carried)) {
                    carried.shrink(1);
                    if (carried.isEmpty()) setCarried(ItemStack.EMPTY);
                    refreshRightSlots();
                }
                return;
            }

            // With an empty cursor the displayed book is picked up; a non-book carried item falls
            // through to super, where mayPlace rejects it.
            if (carried.isEmpty()) {
                ItemStack removed = takeOutputBook(slotId);
                if (!removed.isEmpty()) {
                    setCarried(removed);
                    broadcastChanges();
                }
                return;
            }
        }

        super.clicked(slotId, button, clickType, player);
    }

    private boolean isOutputSlot(int slotId) {
        return slotId >= 2 && slotId < TABLE_SLOT_COUNT;
    }

    private boolean canGoInMainSlot(ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (stack.is(Items.BOOK) || stack.is(Items.ENCHANTED_BOOK)) return true;
        if (stack.isEnchantable()) return true;
        return !getEnchantments(stack).isEmpty();
    }

    /**
     * Enchanted books keep their enchantments under STORED_ENCHANTMENTS and other items under
     * ENCHANTMENTS; a missing component reads as empty.
     */
    private ItemEnchantments getEnchantments(ItemStack stack) {
        if (stack.is(Items.ENCHANTED_BOOK)) {
            return stack.getOrDefault(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY);
        }
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
    }

    private void setEnchantments(ItemStack stack, ItemEnchantments enchantments) {
        if (stack.is(Items.ENCHANTED_BOOK)) {
            stack.set(DataComponents.STORED_ENCHANTMENTS, enchantments);
        } else {
            stack.set(DataComponents.ENCHANTMENTS, enchantments);
        }
    }

    private ItemStack createEnchantedBook(Holder<Enchantment> enchantment, int level) {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);

        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        mutable.set(enchantment, level);
        book.set(DataComponents.STORED_ENCHANTMENTS, mutable.toImmutable());

        return book;
    }

    private void refreshRightSlots() {
        if (updating) return;
        updating = true;

        try {
            int tableSlot = 2;
            while (tableSlot < TABLE_SLOT_COUNT) {
                tableInventory.setItem(tableSlot, ItemStack.EMPTY);
                tableSlot++;
            }

            ItemStack input = tableInventory.getItem(0);
            // Returning here still runs the finally block, so the flag is always reset, even if an
            // exception is thrown.
            if (input.isEmpty()) return;

            ItemEnchantments enchantments = getEnchantments(input);
            boolean storedBookSingle = input.is(Items.ENCHANTED_BOOK) && enchantments.size() == 1;

            tableSlot = 2;
            for (Holder<Enchantment> enchantment : orderedEnchantments(enchantments)) {
                int level = enchantments.getLevel(enchantment);

                if (storedBookSingle) {
                    int splitLevels = 0;
                    while (splitLevels < level && tableSlot < TABLE_SLOT_COUNT) {
                        tableInventory.setItem(tableSlot, createEnchantedBook(enchantment, 1));
                        tableSlot++;
                        splitLevels++;
                    }
                } else if (tableSlot < TABLE_SLOT_COUNT) {
                    tableInventory.setItem(tableSlot, createEnchantedBook(enchantment, level));
                    tableSlot++;
                }
            }
        } finally {
            updating = false;
        }
    }

    private List<Holder<Enchantment>> orderedEnchantments(ItemEnchantments enchantments) {
        List<Holder<Enchantment>> ordered = new ArrayList<>(enchantments.keySet());
        // Sorting by registry id keeps the grid order stable between rebuilds; holders without a
        // key sort by their description text.
        ordered.sort(Comparator.comparing(this::enchantmentSortKey));
        return ordered;
    }

    private String enchantmentSortKey(Holder<Enchantment> enchantment) {
        return enchantment.unwrapKey()
                .map(key -> key.location().toString())
                .orElseGet(() -> enchantment.value().description().getString());
    }

    /**
     * Mirrors the slot's remove override for the pickup path in clicked, and returns EMPTY when
     * the slot is not an output or shows no book.
     */
    private ItemStack takeOutputBook(int slotId) {
        if (!isOutputSlot(slotId)) return ItemStack.EMPTY;

        Slot slot = slots.get(slotId);
        ItemStack displayedBook = slot.getItem();
        if (displayedBook.isEmpty()) return ItemStack.EMPTY;

        ItemStack taken = displayedBook.copyWithCount(1);
        removeBookFromInput(displayedBook);
        tableInventory.setItem(slotId, ItemStack.EMPTY);
        refreshRightSlots();
        return taken;
    }

    private void removeBookFromInput(ItemStack bookTaken) {
        ItemStack input = tableInventory.getItem(0);
        if (input.isEmpty()) return;

        ItemEnchantments bookEnchantments = getEnchantments(bookTaken);
        ItemEnchantments inputEnchantments = getEnchantments(input);

        Holder<Enchantment> enchantmentToRemove = null;
        int levelToRemove = 0;

        // output books carry a single enchantment; take the first one
        for (Holder<Enchantment> enchantment : bookEnchantments.keySet()) {
            enchantmentToRemove = enchantment;
            levelToRemove = bookEnchantments.getLevel(enchantment);
            break;
        }

        // A book with no enchantments leaves the input untouched.
        if (enchantmentToRemove == null) return;

        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        boolean hasAnyLeft = false;

        for (Holder<Enchantment> enchantment : inputEnchantments.keySet()) {
            int level = inputEnchantments.getLevel(enchantment);
            if (enchantment.equals(enchantmentToRemove)) {
                level -= levelToRemove;
            }

            if (level > 0) {
                mutable.set(enchantment, level);
                hasAnyLeft = true;
            }
        }

        // An enchanted book that has given away all its levels disappears from slot 0, while other
        // items stay there without enchantments.
        if (!hasAnyLeft && input.is(Items.ENCHANTED_BOOK)) {
            tableInventory.setItem(0, ItemStack.EMPTY);
            return;
        }

        setEnchantments(input, mutable.toImmutable());
        tableInventory.setItem(0, input);
    }

    /**
     * Merges a book's enchantments into the input and reports whether anything changed, so callers
     * consume the book only on true. A stack of more than one plain book is refused; a single
     * plain book is first turned into an empty enchanted book.
     */
    private boolean applyBookToInput(ItemStack book) {
        ItemStack input = tableInventory.getItem(0);
        if (input.isEmpty()) return false;

        if (input.is(Items.BOOK)) {
            if (input.getCount() > 1) return false;
            input = new ItemStack(Items.ENCHANTED_BOOK);
            tableInventory.setItem(0, input);
        }

        ItemEnchantments inputEnchantments = getEnchantments(input);
        ItemEnchantments bookEnchantments = getEnchantments(book);
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);

        boolean appliedAny = false;

        for (Holder<Enchantment> enchantment : inputEnchantments.keySet()) {
            int currentLevel = inputEnchantments.getLevel(enchantment);
            int addedLevel = bookEnchantments.getLevel(enchantment);
            int finalLevel = currentLevel;

            if (addedLevel > 0 && canApplyEnchantment(input, enchantment)) {
                int maximumLevel = enchantment.value().getMaxLevel();
                finalLevel = EnchantmentTransferRules.mergeLevels(currentLevel, addedLevel, maximumLevel);
                // Counts as applied only when the merged level is above the current one, so a book
                // that adds nothing is not used up.
                appliedAny |= finalLevel > currentLevel;
            }

            mutable.set(enchantment, finalLevel);
        }

        for (Holder<Enchantment> enchantment : bookEnchantments.keySet()) {
            // Enchantments already on the input were merged in the loop above; only new ones are
            // added here, at the book's level.
            if (inputEnchantments.getLevel(enchantment) > 0) continue;

            if (canApplyEnchantment(input, enchantment)) {
                int bookLevel = bookEnchantments.getLevel(enchantment);
                if (bookLevel > 0) {
                    mutable.set(enchantment, bookLevel);
                    appliedAny = true;
                }
            }
        }

        if (!appliedAny) return false;

        setEnchantments(input, mutable.toImmutable());
        tableInventory.setItem(0, input);
        return true;
    }

    private boolean canApplyEnchantment(ItemStack input, Holder<Enchantment> enchantment) {
        // Books accept any enchantment; other items defer to the enchantment's own canEnchant
        // check.
        if (input.is(Items.BOOK) || input.is(Items.ENCHANTED_BOOK)) return true;
        return enchantment.value().canEnchant(input);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        // Shift-clicking moves nothing in either direction.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Items in slots 0 and 1 go back to the player only on the server; output books are
        // regenerated copies, so they are discarded on both sides.
        if (player instanceof ServerPlayer) {
            for (int slotIndex = 0; slotIndex < 2; slotIndex++) {
                ItemStack stack = tableInventory.getItem(slotIndex);
                if (!stack.isEmpty()) {
                    player.getInventory().placeItemBackInInventory(stack);
                    tableInventory.setItem(slotIndex, ItemStack.EMPTY);
                }
            }
        }

        for (int tableSlot = 2; tableSlot < TABLE_SLOT_COUNT; tableSlot++) {
            tableInventory.setItem(tableSlot, ItemStack.EMPTY);
        }
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Only button 0 is handled, and it triggers extraction; any other id is refused.
        if (id == 0) {
            extractAllEnchantments();
            return true;
        }
        return false;
    }

    /**
     * Requires an input and an empty tray. The input's full enchantment set moves onto a new book
     * in the tray; an enchanted-book input turns back into a plain book, and any other item keeps
     * its place with no enchantments.
     */
    private void extractAllEnchantments() {
        ItemStack input = tableInventory.getItem(0);
        ItemStack center = tableInventory.getItem(1);

        if (input.isEmpty() || !center.isEmpty()) return;

        ItemEnchantments enchantments = getEnchantments(input);
        if (enchantments.isEmpty()) return;

        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        book.set(DataComponents.STORED_ENCHANTMENTS, enchantments);
        tableInventory.setItem(1, book);

        if (input.is(Items.ENCHANTED_BOOK)) {
            tableInventory.setItem(0, new ItemStack(Items.BOOK));
        } else {
            input.set(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
            tableInventory.setItem(0, input);
        }

        refreshRightSlots();
    }
}
