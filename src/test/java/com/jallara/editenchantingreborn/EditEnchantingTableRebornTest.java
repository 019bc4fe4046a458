/*
 * Drives the mod end to end through the example helpers: each test starts the mod, places a table
 * at one fixed position, has a ServerPlayer use it, then clicks slots or presses screen buttons
 * and checks what the open menu holds. The in and outputs helpers turn stacks into text such as
 * "minecraft:diamond_sword {minecraft:unbreaking=2}", "minecraft:stick {}" or "empty", so each
 * expected state is a plain string. Other tests check registration, creative tabs, resource JSON,
 * screen pixels and renderer poses through the stub game classes. Every test calls startMod before
 * it touches the game, either directly or through openTable.
 */
package com.jallara.editenchantingreborn;

import static com.jallara.editenchantingreborn.example.EditEnchantingTableExample.*;
import static net.minecraft.world.item.enchantment.Enchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.jallara.editenchantingreborn.block.EditEnchantingTableBlock;
import com.jallara.editenchantingreborn.block.EditEnchantingTableBlockEntity;
import com.jallara.editenchantingreborn.menu.EditEnchantingTableMenu;
import com.jallara.editenchantingreborn.registry.ModBlocks;
import com.jallara.editenchantingreborn.registry.ModItemGroups;

import java.io.InputStreamReader;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

final class EditEnchantingTableRebornTest {
    /**
     * Every table in these tests is placed here, so the helpers below read the block entity back
     * from the same spot.
     */
    private static final BlockPos POSITION = new BlockPos(0, 64, 0);
    /**
     * The block, its item, the block entity type and the menu type are all expected under this one
     * id, and the resource checks search for it as text.
     */
    private static final ResourceLocation TABLE = ResourceLocation.fromNamespaceAndPath(EditEnchantingTableReborn.MOD_ID, "edit_enchanting_table");

    // The player holds the given stacks in hotbar slots 0, 1, 2... and uses a table; slot 0 goes into the input.
    private static ServerPlayer openTable(ItemStack... hotbar) {
        // Each call starts the mod and places the table again, so one test can open tables several
        // times, each time with a new player.
        startMod();
        ServerPlayer player = new ServerPlayer();
        // Stacks fill hotbar slots from 0 in the order given; passing ItemStack.EMPTY alone opens
        // the table with nothing for the input.
        for (int slot = 0; slot < hotbar.length; slot++) {
            player.getInventory().setItem(slot, hotbar[slot]);
        }
        useTable(placeTable(POSITION), POSITION, player);
        click(player, FIRST_HOTBAR_SLOT, INPUT_SLOT);
        return player;
    }

    /**
     * Unbreaking is added before Sharpness, and wherever a whole item is printed the expected
     * strings list it first, as in "{minecraft:unbreaking=2, minecraft:sharpness=3}".
     */
    private static ItemStack sword(int sharpness, int unbreaking) {
        return enchant(enchant(new ItemStack(Items.DIAMOND_SWORD), UNBREAKING, unbreaking), SHARPNESS, sharpness);
    }

    private static ItemStack book(Holder<Enchantment> enchantment, int level) {
        return enchant(new ItemStack(Items.ENCHANTED_BOOK), enchantment, level);
    }

    /**
     * A negative slot id reads the stack carried on the cursor instead of a menu slot, and the
     * tests pass -1 for that. An item without enchantments prints with "{}", as the stick does.
     */
    private static String in(ServerPlayer player, int slotId) {
        ItemStack stack = slotId < 0 ? player.containerMenu.getCarried() : player.containerMenu.slots.get(slotId).getItem();
        return stack.isEmpty() ? "empty" : stack.getItem() + " " + enchantments(stack);
    }

    /**
     * Scans from the first output slot up to slot 19, keeps only the filled slots and preserves
     * slot order, so an empty list means no output book is shown.
     */
    private static List<String> outputs(ServerPlayer player) {
        return IntStream.range(FIRST_OUTPUT_SLOT, 20).mapToObj(slot -> in(player, slot)).filter(text -> !text.equals("empty")).toList();
    }

    /**
     * Parsing and re-serialising gives compact JSON without whitespace, so the tests can search
     * for fragments like "name":"..." however the file is formatted.
     */
    private static String json(String path) {
        return JsonParser.parseReader(new InputStreamReader(EditEnchantingTableRebornTest.class.getResourceAsStream(path))).toString();
    }

    @Test
    void loadingRegistersEveryEntryUnderTheModId() {
        startMod();
        assertInstanceOf(EditEnchantingTableBlock.class, BuiltInRegistries.BLOCK.get(TABLE));
        assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.get(TABLE));
        assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(TABLE));
        assertNotNull(BuiltInRegistries.MENU.get(TABLE));
        // The creative tab's id uses the mod id as both namespace and path.
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath(EditEnchantingTableReborn.MOD_ID, EditEnchantingTableReborn.MOD_ID)));
    }

    @Test
    void theTableIsInItsOwnTabAndTwoVanillaTabs() {
        startMod();
        CreativeModeTab tab = ModItemGroups.EDIT_ENCHANTING_TABLE_REBORN.get();
        // A tab's display items are filled by buildContents, so it must run before getDisplayItems
        // is read.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.VANILLA_SET, false));
        Item table = ModBlocks.EDIT_ENCHANTING_TABLE_ITEM.get();
        assertEquals("Edit Enchanting Table Reborn", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().is(table));
        assertEquals(List.of(table), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        // The table must appear in exactly these two vanilla tabs, in this order.
        assertEquals(List.of(CreativeModeTabs.FUNCTIONAL_BLOCKS, CreativeModeTabs.INGREDIENTS), vanillaTabsWith(table));
    }

    @Test
    void aPlacedTableHasItsBlockEntityOpensTheMenuAndDropsItself() {
        startMod();
        Level level = placeTable(POSITION);
        assertInstanceOf(EditEnchantingTableBlockEntity.class, level.getBlockEntity(POSITION));
        ServerPlayer player = new ServerPlayer();
        useTable(level, POSITION, player);
        assertInstanceOf(EditEnchantingTableMenu.class, player.containerMenu);
        assertEquals("Edit Enchanting Table", Minecraft.getInstance().screen.getTitle().getString());
        // The block's drop and its pickaxe tag are data files, checked here as text for the
        // table's id.
        assertTrue(json("/data/edit_enchanting_table_reborn/loot_table/blocks/edit_enchanting_table.json").contains("\"name\":\"" + TABLE + "\""));
        assertTrue(json("/data/minecraft/tags/block/mineable/pickaxe.json").contains("\"" + TABLE + "\""));
    }

    @Test
    void anEnchantedItemIsListedAsOneBookPerEnchantmentSortedById() {
        // Sharpness III and Unbreaking II give two books, one per enchantment at its full level.
        // "minecraft:sharpness" sorts before "minecraft:unbreaking", and that sets their order.
        assertEquals(List.of("minecraft:enchanted_book {minecraft:sharpness=3}", "minecraft:enchanted_book {minecraft:unbreaking=2}"),
                outputs(openTable(sword(3, 2))));
    }

    @Test
    void listingSplitsASingleEnchantmentBookAndRefusesWhatCannotBeEnchanted() {
        assertEquals(3, outputs(openTable(book(SHARPNESS, 3))).stream().filter(text -> text.endsWith("{minecraft:sharpness=1}")).count());
        // A stick cannot be enchanted, so it is not taken into the input and stays on the cursor
        // after the click.
        ServerPlayer player = openTable(new ItemStack(Items.STICK));
        assertEquals("empty", in(player, INPUT_SLOT));
        assertEquals("minecraft:stick {}", in(player, -1));
    }

    @Test
    void takingAnOutputBookRemovesItsEnchantment() {
        ServerPlayer player = openTable(sword(3, 2));
        // Taking the Sharpness book puts it on the cursor and strips Sharpness from the sword,
        // which keeps Unbreaking II.
        click(player, FIRST_OUTPUT_SLOT);
        assertEquals("minecraft:enchanted_book {minecraft:sharpness=3}", in(player, -1));
        assertEquals("minecraft:diamond_sword {minecraft:unbreaking=2}", in(player, INPUT_SLOT));
    }

    @Test
    void takingTheLastLevelOfABookEmptiesTheInput() {
        ServerPlayer player = openTable(book(SHARPNESS, 1));
        click(player, FIRST_OUTPUT_SLOT);
        assertEquals("empty", in(player, INPUT_SLOT));
        assertEquals(List.of(), outputs(player));
    }

    @Test
    void aBookDroppedInTheCenterOrOnAnOutputMergesIntoTheInput() {
        ServerPlayer player = openTable(sword(3, 1), book(SHARPNESS, 4), book(UNBREAKING, 1));
        // Worked case: the sword has Sharpness III and the book Sharpness IV. 3 + 4 = 7 is capped
        // at Sharpness's maximum of 5, and the book is used up, so the center ends empty.
        click(player, FIRST_HOTBAR_SLOT + 1, CENTER_SLOT);
        assertEquals("minecraft:diamond_sword {minecraft:unbreaking=1, minecraft:sharpness=5}", in(player, INPUT_SLOT));
        assertEquals("empty", in(player, CENTER_SLOT));
        click(player, FIRST_HOTBAR_SLOT + 2, FIRST_OUTPUT_SLOT + 5);
        assertEquals("minecraft:diamond_sword {minecraft:unbreaking=2, minecraft:sharpness=5}", in(player, INPUT_SLOT));
        assertEquals("empty", in(player, -1));
    }

    @Test
    void applyingTurnsAPlainBookEnchantedAndRefusesWhatTheItemCannotTake() {
        // A single plain book takes Efficiency II and becomes an enchanted book holding it.
        ServerPlayer player = openTable(new ItemStack(Items.BOOK), book(EFFICIENCY, 2));
        click(player, FIRST_HOTBAR_SLOT + 1, CENTER_SLOT);
        assertEquals("minecraft:enchanted_book {minecraft:efficiency=2}", in(player, INPUT_SLOT));
        // A stack of two plain books is refused and stays a plain book.
        player = openTable(new ItemStack(Items.BOOK, 2), book(EFFICIENCY, 2));
        click(player, FIRST_HOTBAR_SLOT + 1, CENTER_SLOT);
        assertEquals("minecraft:book {}", in(player, INPUT_SLOT));
        // A sword cannot take Efficiency. The book dropped in the center stays there, and the
        // Efficiency III book dropped on an output stays on the cursor.
        player = openTable(sword(1, 1), book(EFFICIENCY, 2), book(EFFICIENCY, 3));
        click(player, FIRST_HOTBAR_SLOT + 1, CENTER_SLOT, FIRST_HOTBAR_SLOT + 2, FIRST_OUTPUT_SLOT);
        assertEquals("minecraft:diamond_sword {minecraft:unbreaking=1, minecraft:sharpness=1}", in(player, INPUT_SLOT));
        assertEquals("minecraft:enchanted_book {minecraft:efficiency=2}", in(player, CENTER_SLOT));
        assertEquals("minecraft:enchanted_book {minecraft:efficiency=3}", in(player, -1));
        // With the refused book still in the center, ↓ moves nothing out of the sword.
        pressButton("↓");
        assertEquals("minecraft:diamond_sword {minecraft:unbreaking=1, minecraft:sharpness=1}", in(player, INPUT_SLOT));
        assertEquals("minecraft:enchanted_book {minecraft:efficiency=2}", in(player, CENTER_SLOT));
    }

    @Test
    void theDownButtonExtractsEveryEnchantmentIntoTheCenterBook() {
        ServerPlayer player = openTable(sword(3, 2));
        // With the center empty, ↓ moves every enchantment of the input into one enchanted book in
        // the center and leaves the sword printing "{}".
        pressButton("↓");
        assertEquals("minecraft:enchanted_book {minecraft:unbreaking=2, minecraft:sharpness=3}", in(player, CENTER_SLOT));
        assertEquals("minecraft:diamond_sword {}", in(player, INPUT_SLOT));
    }

    @Test
    void extractingLeavesAPlainBookAndChangesNothingWithTheInputEmpty() {
        ServerPlayer player = openTable(book(SHARPNESS, 2));
        // Extracting from an enchanted book leaves a plain book. Taking its last output instead
        // empties the input.
        pressButton("↓");
        assertEquals("minecraft:book {}", in(player, INPUT_SLOT));
        // With nothing in the input, ↓ creates no book in the center.
        player = openTable(ItemStack.EMPTY);
        pressButton("↓");
        assertEquals("empty", in(player, CENTER_SLOT));
    }

    @Test
    void closingGivesBackTheInputAndCenterButNotTheOutputBooks() {
        // The sword comes back from the input and the Efficiency book from the center. The
        // Sharpness and Unbreaking output books are not handed out, so slots 0 to 35 hold exactly
        // these two stacks.
        ServerPlayer player = openTable(sword(3, 2), book(EFFICIENCY, 2));
        click(player, FIRST_HOTBAR_SLOT + 1, CENTER_SLOT);
        player.closeContainer();
        assertEquals("[1 minecraft:diamond_sword, 1 minecraft:enchanted_book]",
                IntStream.range(0, 36).mapToObj(player.getInventory()::getItem).filter(stack -> !stack.isEmpty()).toList().toString());
    }

    @Test
    void theScreenDrawsItsPanelSlotsLabelsAndButton() {
        // With no stacks given, the table opens on an empty input and the center slot is drawn
        // empty.
        openTable();
        GuiGraphics graphics = renderScreen();
        assertTrue(graphics.getDrawnTexts().containsAll(List.of("Edit Enchanting Table", "Enchantments", "Inventory", "→", "↓")));
        // The top-left pixel must be the stub Screen's background fill. The center-slot check
        // below multiplies GUI coordinates by 3, since the image has three pixels per GUI unit.
        assertEquals(0xC0101010, graphics.getImage().getRGB(0, 0));
        // the empty center slot's face, inside the panel centred on the GUI
        assertEquals(0xFFB8B8B8, graphics.getImage().getRGB(((Minecraft.GUI_WIDTH - 256) / 2 + 89) * 3, ((Minecraft.GUI_HEIGHT - 222) / 2 + 55) * 3));
    }

    @Test
    void theRendererCirclesFourCrystalsAroundOneInTheMiddle() {
        // Worked layout: the first shard sits at the block's center (0.5, 0.5) and each of the
        // other four lies 0.26 from it horizontally. The first poses are captured before tickTime
        // and compared with a render made after it.
        startMod();
        Level level = placeTable(POSITION);
        List<Vector3f> first = crystals(level);
        level.tickTime();
        assertEquals(5, first.size());
        assertEquals(0.5F, first.get(0).x, 1.0E-4F);
        assertEquals(0.5F, first.get(0).z, 1.0E-4F);
        for (Vector3f crystal : first.subList(1, 5)) {
            assertEquals(0.26F, (float) Math.hypot(crystal.x - 0.5F, crystal.z - 0.5F), 1.0E-3F);
        }
        assertNotEquals(first.get(1).x, crystals(level).get(1).x, "the outer crystals circle with game time");
    }

    /**
     * Renders the table's block entity once, fails if anything other than an amethyst shard is
     * drawn, and returns each drawn item's translation from its pose matrix.
     */
    private static List<Vector3f> crystals(Level level) {
        return renderBlockEntity(level.getBlockEntity(POSITION)).stream()
                .peek(drawn -> assertTrue(drawn.stack().is(Items.AMETHYST_SHARD))).map(drawn -> drawn.pose().getTranslation(new Vector3f())).toList();
    }
}
