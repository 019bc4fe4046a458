/*
 * Plays the mod through one session from main. startMod builds a mod bus, constructs the mod on
 * it, registers the client subscriber and posts the registry, menu-screen and renderer events, and
 * every other helper depends on that having run. main then lists the creative tab and places the
 * table in a fresh server-side Level. It gives a ServerPlayer an enchanted sword and book, opens
 * the table through the block's use, and moves items with slot clicks and a screen button,
 * printing the slots after each step. It ends by saving a picture of the screen, closing the menu
 * and rendering the table's block entity after 40 ticks, and the slot constants are the menu slot
 * ids those clicks send.
 */
package com.jallara.editenchantingreborn.example;

import com.mojang.blaze3d.vertex.PoseStack;
import com.jallara.editenchantingreborn.EditEnchantingTableReborn;
import com.jallara.editenchantingreborn.client.EditEnchantingTableClientEvents;
import com.jallara.editenchantingreborn.registry.ModBlocks;
import com.jallara.editenchantingreborn.registry.ModItemGroups;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.joml.Vector3f;

// Does NeoForge's and the game's part, through the stand-in in stubs/, and prints what the mod answers.
public final class EditEnchantingTableExample {
    public static final int INPUT_SLOT = 0;
    public static final int CENTER_SLOT = 1;
    /**
     * main reads menu slots 2 to 19 as the outputs through subList(FIRST_OUTPUT_SLOT, 20), which
     * is 18 slots.
     */
    public static final int FIRST_OUTPUT_SLOT = 2;
    /**
     * main fills inventory slots 0 and 1 and clicks this id and the next two to reach them, so it
     * takes menu slot 47 to show inventory slot 0.
     */
    public static final int FIRST_HOTBAR_SLOT = 47;
    /**
     * Null until the first startMod call, then the one bus that every later post goes through.
     */
    private static IEventBus modBus;

    private EditEnchantingTableExample() {
    }

    // NeoForge constructs the mod on its mod bus, registers the client subscriber, then posts the
    // registrations in vanilla order and the client events; once per game.
    public static synchronized IEventBus startMod() {
        // The null check under synchronized lets every later call, such as the one vanillaTabsWith
        // makes for each tab, return the same bus; without it each call would build a new bus and
        // construct the mod again.
        if (modBus == null) {
            modBus = new EventBus();
            new EditEnchantingTableReborn(modBus);
            // Registered before any post below, so its static @SubscribeEvent methods are on the
            // bus when the screen and renderer events arrive.
            modBus.register(EditEnchantingTableClientEvents.class);
            // Each RegisterEvent is posted in this list's order, so whatever handles BLOCK has run
            // before ITEM, BLOCK_ENTITY_TYPE, MENU and CREATIVE_MODE_TAB are handled.
            List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.MENU, Registries.CREATIVE_MODE_TAB)
                    .forEach(registry -> modBus.post(new RegisterEvent(registry)));
            modBus.post(new RegisterMenuScreensEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
        return modBus;
    }

    /**
     * Posts a new BuildCreativeModeTabContentsEvent for each vanilla tab key and keeps the keys
     * whose parent entries hold a stack of the item, in allTabKeys order; an item in no tab gives
     * an empty list.
     */
    public static List<ResourceKey<CreativeModeTab>> vanillaTabsWith(Item item) {
        return CreativeModeTabs.allTabKeys().stream()
                .filter(tab -> startMod().post(new BuildCreativeModeTabContentsEvent(tab)).getParentEntries().stream().anyMatch(stack -> stack.is(item)))
                .toList();
    }

    public static Level placeTable(BlockPos position) {
        // isClientSide is false, so using the table later takes the server branch and opens the
        // menu; setBlockAndUpdate also creates the block entity, since the table is an
        // EntityBlock.
        Level level = new Level(false);
        level.setBlockAndUpdate(position, ModBlocks.EDIT_ENCHANTING_TABLE.get().defaultBlockState());
        return level;
    }

    // The player joins as the client's player, then uses the table.
    public static void useTable(Level level, BlockPos position, ServerPlayer player) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = player;
        // click sends every slot click through this game mode, so useTable must run before click.
        minecraft.gameMode = new MultiPlayerGameMode(minecraft);
        // Calls the block's use directly with a hit at the table's position; on this server-side
        // level the block opens its menu on the player, and ServerPlayer.openMenu then shows the
        // screen registered for that menu's type.
        level.getBlockState(position).useWithoutItem(level, player, new BlockHitResult(position));
    }

    // Left clicks on menu slots, as the screen sends them.
    public static void click(Player player, int... slotIds) {
        for (int slotId : slotIds) {
            // Uses the id of the player's open menu, so a menu must be open; with none,
            // containerMenu is null and this throws.
            Minecraft.getInstance().gameMode.handleInventoryMouseClick(player.containerMenu.containerId, slotId, 0, ClickType.PICKUP, player);
        }
    }

    public static void pressButton(String message) {
        // Takes the first child of the open screen whose message text equals message exactly and
        // presses it; no match throws NoSuchElementException, and with no open screen this throws
        // as well.
        Minecraft.getInstance().screen.children().stream()
                .filter(button -> button.getMessage().getString().equals(message)).findFirst().orElseThrow().onPress();
    }

    public static GuiGraphics renderScreen() {
        // Renders the current screen once, with the mouse at (0, 0) and partial tick 0, into a new
        // GuiGraphics of the GUI size; the caller reads the image or the drawn texts from it.
        GuiGraphics graphics = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        Minecraft.getInstance().screen.render(graphics, 0, 0, 0.0F);
        return graphics;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<ItemRenderer.Drawn> renderBlockEntity(BlockEntity blockEntity) {
        ItemRenderer itemRenderer = new ItemRenderer();
        // A context holding the recording ItemRenderer is handed to every renderer factory, and
        // the one for this entity's type is kept; a type with no renderer gives null and the
        // render call below throws.
        BlockEntityRenderer renderer = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(itemRenderer))
                .get(blockEntity.getType());
        // Renders once at partial tick 0 with full brightness (0xF000F0); the items the renderer
        // recorded are then returned.
        renderer.render(blockEntity, 0.0F, new PoseStack(), new MultiBufferSource() { }, 0xF000F0, 0);
        return itemRenderer.getDrawn();
    }

    public static ItemStack enchant(ItemStack stack, Holder<Enchantment> enchantment, int level) {
        // Starts from the stack's current enchantments, so enchanting twice keeps both; the result
        // is written back onto the same stack, which is also returned.
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(enchantments(stack));
        mutable.set(enchantment, level);
        // Books keep enchantments under STORED_ENCHANTMENTS and other items under ENCHANTMENTS,
        // the same choice enchantments() makes, so what is written here is what is read there.
        stack.set(stack.is(Items.ENCHANTED_BOOK) ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS, mutable.toImmutable());
        return stack;
    }

    public static ItemEnchantments enchantments(ItemStack stack) {
        // An unset component gives ItemEnchantments.EMPTY rather than null.
        return stack.getOrDefault(stack.is(Items.ENCHANTED_BOOK) ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
    }

    private static String describe(List<ItemStack> stacks) {
        // Empty stacks are dropped, so a list of only empty stacks prints as []; each other stack
        // prints as its toString, a space and its enchantments.
        return stacks.stream().filter(stack -> !stack.isEmpty()).map(stack -> stack + " " + enchantments(stack)).toList().toString();
    }

    private static String describe(AbstractContainerMenu menu, int slotId) {
        // An empty slot therefore prints as [].
        return describe(List.of(menu.slots.get(slotId).getItem()));
    }

    public static void main(String[] args) throws IOException {
        // Runs first, since every line below reads the registered block, item or tab.
        startMod();
        CreativeModeTab tab = ModItemGroups.EDIT_ENCHANTING_TABLE_REBORN.get();
        System.out.println("Registered " + ModBlocks.EDIT_ENCHANTING_TABLE.get().getClass().getSimpleName() + " and its item, block entity and menu types as "
                + ModBlocks.EDIT_ENCHANTING_TABLE.getId() + ", and a creative tab");
        // getDisplayItems is read on the next line, so the contents are built first, with the
        // vanilla feature set and no operator permissions.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.VANILLA_SET, false));
        System.out.println("Tab \"" + tab.getDisplayName().getString() + "\": icon " + tab.getIconItem() + ", items " + tab.getDisplayItems()
                + "; vanilla tabs with the table: " + vanillaTabsWith(ModBlocks.EDIT_ENCHANTING_TABLE_ITEM.get()).stream().map(ResourceKey::location).toList());

        BlockPos position = new BlockPos(0, 64, 0);
        Level level = placeTable(position);
        ServerPlayer player = new ServerPlayer();
        // Inventory slot 0 gets a diamond sword with Unbreaking 2 and Sharpness 3 through two
        // nested enchant calls, and slot 1 a book storing Sharpness 4.
        player.getInventory().setItem(0, enchant(enchant(new ItemStack(Items.DIAMOND_SWORD), Enchantments.UNBREAKING, 2), Enchantments.SHARPNESS, 3));
        player.getInventory().setItem(1, enchant(new ItemStack(Items.ENCHANTED_BOOK), Enchantments.SHARPNESS, 4));
        useTable(level, position, player);
        AbstractContainerMenu menu = player.containerMenu;
        System.out.println("Placed: " + level.getBlockEntity(position).getClass().getSimpleName() + "; used: " + menu.getClass().getSimpleName()
                + " in a " + Minecraft.getInstance().screen.getClass().getSimpleName() + " titled \"" + Minecraft.getInstance().screen.getTitle().getString() + "\"");
        // Picks the sword up from menu slot 47 and places it in the empty input slot; the next
        // line reads output slots 2 to 19 to see what the mod put there.
        click(player, FIRST_HOTBAR_SLOT, INPUT_SLOT);
        System.out.println("Sword in the input slot, output books: " + describe(menu.slots.subList(FIRST_OUTPUT_SLOT, 20).stream().map(slot -> slot.getItem()).toList()));
        // Relative to the working directory; ImageIO.write does not create the target folder, and
        // a missing one makes it throw an IIOException.
        File picture = new File("target/edit-enchanting-table-screen.png").getAbsoluteFile();
        ImageIO.write(renderScreen().getImage(), "png", picture);
        System.out.println("Screen saved as " + picture);
        // Clicks menu slot 3, the second output, onto the empty cursor.
        click(player, FIRST_OUTPUT_SLOT + 1);
        System.out.println("Took " + describe(List.of(menu.getCarried())) + ", left " + describe(menu, INPUT_SLOT));
        // With the taken book on the cursor, the first click puts it in menu slot 49, which main
        // left empty, the second picks up the Sharpness 4 book from 48, and the third drops it in
        // the center slot.
        click(player, FIRST_HOTBAR_SLOT + 2, FIRST_HOTBAR_SLOT + 1, CENTER_SLOT);
        System.out.println("Dropped the sharpness 4 book in the center: " + describe(menu, INPUT_SLOT));
        // The label must match exactly, or pressButton throws.
        pressButton("↓");
        System.out.println("Pressed ↓: center " + describe(menu, CENTER_SLOT) + ", input " + describe(menu, INPUT_SLOT));
        // Closing calls the menu's removed, which puts any stack still on the cursor back into the
        // inventory; the next line then lists inventory slots 0 to 35.
        player.closeContainer();
        System.out.println("Closed; the player has " + describe(IntStream.range(0, 36).mapToObj(player.getInventory()::getItem).toList()));
        // Advances the level's game time to 40 before the block entity is rendered.
        for (int tick = 0; tick < 40; tick++) {
            level.tickTime();
        }
        for (ItemRenderer.Drawn drawn : renderBlockEntity(level.getBlockEntity(position))) {
            // Only the translation part of each recorded pose is printed.
            Vector3f at = drawn.pose().getTranslation(new Vector3f());
            System.out.printf("At game time %d, %s drawn at (%.3f, %.3f, %.3f)%n", level.getGameTime(), drawn.stack().getItem(), at.x, at.y, at.z);
        }
    }
}
