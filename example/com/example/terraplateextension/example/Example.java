// The start: plays the hosts' part (Forge, KubeJS, a data pack, the recipe sync, JEI, and a world with a plate) on the
// stand-ins in stubs/, so that the mod's own code runs outside a game. It is not part of the mod jar.
package com.example.terraplateextension.example;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.example.terraplateextension.TerraPlateExtension;
import com.example.terraplateextension.client.jei.ITerraPlateRecipeView;
import com.example.terraplateextension.client.jei.TerraPlateExtensionJeiPlugin;
import com.example.terraplateextension.event.ModForgeEvents;
import com.example.terraplateextension.event.PlateCraftEvent;
import com.example.terraplateextension.mixin.TerrestrialAgglomerationPlateBlockEntityAccessor;
import com.example.terraplateextension.mixin.TerrestrialAgglomerationPlateBlockEntityMixin;
import com.example.terraplateextension.recipe.BlockMatch;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.recipe.schema.RegisterRecipeSchemasEvent;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import vazkii.botania.common.block.BotaniaBlocks;
import vazkii.botania.common.block.block_entity.TerrestrialAgglomerationPlateBlockEntity;
import vazkii.botania.common.block.block_entity.mana.ManaPoolBlockEntity;
import vazkii.botania.common.crafting.TerraPlateRecipe;
import vazkii.botania.common.entity.ManaSparkEntity;

public final class Example {

    /**
     * It names both the mod's serializer and its recipe type: main looks it up in both registries,
     * and ModLoadTest checks that the mod registered each under it.
     */
    public static final ResourceLocation TERRA_PLATE = new ResourceLocation(TerraPlateExtension.MOD_ID, "terra_plate");

    /** Where ExtendedTerraPlateRecipeCategory draws its before and after grids, and their cell size. */
    private static final int BEFORE_X = 8;
    private static final int AFTER_X = 76;
    private static final int GRID_Y = 92;
    /**
     * With CELL at 10, the three cells that tooltip aims at in each row span 30 pixels. The before
     * grid runs from x 8 to 38, the after grid from 76 to 106, and both run from y 92 to 122.
     */
    private static final int CELL = 10;

    /** The mixin's HEAD hook on Botania's serverTick, which Mixin would weave in. */
    private static final Method SERVER_TICK_HOOK;

    static {
        try {
            // The hook is found by its exact name and parameter list, and setAccessible lets
            // invoke call it whatever access it is declared with.
            SERVER_TICK_HOOK = TerrestrialAgglomerationPlateBlockEntityMixin.class.getDeclaredMethod(
                    "terraPlateExtension$onServerTick", Level.class, BlockPos.class, BlockState.class,
                    TerrestrialAgglomerationPlateBlockEntity.class, CallbackInfo.class);
            SERVER_TICK_HOOK.setAccessible(true);
        } catch (NoSuchMethodException e) {
            // If the name or parameters no longer match, Example fails to initialize, so no tick
            // can run without the mod's hook.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The plate as Mixin leaves it: the accessor's @Invoker calls Botania's getItems(). */
    public static class Plate extends TerrestrialAgglomerationPlateBlockEntity
            implements TerrestrialAgglomerationPlateBlockEntityAccessor {

        public Plate(Level level, BlockPos pos) {
            super(level, pos);
        }

        /**
         * Mod code that reads the plate's items through the accessor interface gets exactly what
         * Botania's getItems returns.
         */
        @Override
        public List<ItemStack> terraPlateExtension$getItems() {
            return getItems();
        }
    }

    /** Prints each craft event that the mod posts on the Forge bus. */
    public static class CraftPrinter {

        @SubscribeEvent
        public void onPre(PlateCraftEvent.Pre event) {
            // Pre is printed before the craft takes anything, with the plate's position and the
            // stacks found on it. Post, below, prints the recipe's output after the craft.
            System.out.println("[world] Pre  " + event.getRecipe().m_6423_() + " at " + event.getPos() + " with " + event.getStacksOnPlate());
        }

        @SubscribeEvent
        public void onPost(PlateCraftEvent.Post event) {
            System.out.println("[world] Post " + event.getRecipe().m_6423_() + " -> " + event.getRecipe().getOutput());
        }
    }

    private Example() {
    }

    /**
     * Plays the load order of a game: mod construction, config, KubeJS schemas, data pack recipes
     * on server and client, JEI from the client's recipes, and lastly an optional world run. The
     * first argument is the data pack folder and the second an optional world JSON file.
     */
    public static void main(String[] args) throws Exception {
        // Without a data pack folder it stops with exit code 2 before touching any registry.
        if (args.length < 1) {
            System.err.println("usage: <data pack folder> [world file]");
            System.exit(2);
        }
        // This must come first. The serializer printed next, the COMMON spec that applyConfig
        // reads and the serializers that loadDataPack looks up all come from constructing the mod.
        startForge();
        System.out.println("[forge] serializer " + TERRA_PLATE + ": " + ForgeRegistries.RECIPE_SERIALIZERS.getValue(TERRA_PLATE)
                .getClass().getSimpleName() + ", recipe type: " + BuiltInRegistries.RECIPE_TYPE.m_7745_(TERRA_PLATE)
                + ", configs: " + ModLoadingContext.get().configs.keySet());
        // The path is relative to the working directory, here
        // config/terra_plate_extension-common.toml. With no such file, every value keeps its
        // default.
        applyConfig(Path.of("config", TerraPlateExtension.MOD_ID + "-common.toml"));

        // The schemas are only printed here; nothing later in main reads the event.
        RegisterRecipeSchemasEvent kubejs = registerKubeJSPlugins();
        kubejs.namespaces.forEach((ns, schemas) -> schemas.forEach((path, schema) ->
                System.out.println("[kubejs] schema " + ns + ":" + path + " = " + schema.name())));
        kubejs.mappedRecipes.forEach((name, type) -> System.out.println("[kubejs] recipe " + name + " -> " + type));

        // Botania puts its own terra plate recipes into both recipe managers.
        TerraPlateRecipe botania = new TerraPlateRecipe(new ResourceLocation("botania", "terra_plate/terrasteel_ingot"),
                500000, new ItemStack(item("botania:terrasteel_ingot")), Ingredient.of(item("botania:manasteel_ingot")),
                Ingredient.of(item("botania:mana_diamond")), Ingredient.of(item("botania:mana_pearl")));
        Level server = new Level(false);
        ClientLevel client = new ClientLevel();
        // Botania's recipe goes into both lists as is. Each data pack recipe goes raw to the
        // server and as a network round-trip copy to the client, so JEI sees only what the
        // serializer sends.
        List<Recipe<?>> serverRecipes = new ArrayList<>(List.of(botania));
        List<Recipe<?>> clientRecipes = new ArrayList<>(List.of(botania));
        for (Recipe<?> recipe : loadDataPack(Path.of(args[0]))) {
            serverRecipes.add(recipe);
            clientRecipes.add(sync(recipe));
        }
        server.m_7465_().replaceRecipes(serverRecipes);
        client.m_7465_().replaceRecipes(clientRecipes);
        // The JEI plugin reads recipes from the level set here, so this has to happen before
        // showJei. ClientTest shows that with null here the plugin registers no recipes.
        Minecraft.m_91087_().f_91073_ = client;
        // The count leaves out Botania's recipe, which was not synced: a pack of three recipes
        // gives a list of four and prints 3.
        System.out.println("[sync] " + (clientRecipes.size() - 1) + " recipes sent to the client");

        showJei();
        // The world run uses only the server level, after JEI has been shown from the client one.
        if (args.length > 1) {
            runWorld(server, Path.of(args[1]));
        }
    }

    /** Forge: constructs the mod, and registers its @Mod.EventBusSubscriber class on the Forge bus. */
    public static void startForge() {
        // The constructor's registrations of serializer, recipe type and COMMON config are what
        // the rest of main and ModLoadTest depend on.
        new TerraPlateExtension();
        // Registering the Class object rather than an instance subscribes only its static
        // @SubscribeEvent methods.
        MinecraftForge.EVENT_BUS.register(ModForgeEvents.class);
    }

    /** Applies a TOML file to the COMMON spec; a value of the wrong type or out of range keeps the default. */
    @SuppressWarnings("unchecked")
    static void applyConfig(Path file) throws IOException {
        // A missing file is not an error: the method returns before any value is printed.
        if (!Files.exists(file)) {
            return;
        }
        Config toml;
        try (Reader reader = Files.newBufferedReader(file)) {
            toml = new TomlParser().parse(reader);
        }
        // The spec comes from the mod's registration with ModLoadingContext, so startForge must
        // have run first.
        ForgeConfigSpec spec = ModLoadingContext.get().configs.get(ModConfig.Type.COMMON);
        // Each spec entry is looked up in the TOML by the same path. raw is null when the file
        // lacks that key.
        spec.getValues().forEach((path, value) -> {
            Object raw = toml.get(path);
            // A value is set only when it is present and accepted by the spec's test; otherwise
            // the current value stays. For example, a string where the spec holds a boolean fails
            // the test and is reported as invalid.
            if (raw != null && value.test(raw)) {
                ((ForgeConfigSpec.ConfigValue<Object>) value).set(raw);
            }
            // The printout reads value.get() after the set, so it shows the value in force, and it
            // marks a raw value that was present but rejected.
            System.out.println("[config] " + path + " = " + value.get() + (raw != null && !value.test(raw) ? " (" + raw + " is invalid)" : ""));
        });
    }

    /** KubeJS: creates each plugin that a kubejs.plugins.txt on the class path lists, and asks it for its schemas. */
    public static RegisterRecipeSchemasEvent registerKubeJSPlugins() throws IOException, ReflectiveOperationException {
        RegisterRecipeSchemasEvent event = new RegisterRecipeSchemasEvent();
        // getResources finds a kubejs.plugins.txt in every class path entry that has one, so
        // plugins listed in several jars or folders are all created.
        Enumeration<URL> lists = Example.class.getClassLoader().getResources("kubejs.plugins.txt");
        while (lists.hasMoreElements()) {
            try (InputStream in = lists.nextElement().openStream()) {
                // \R splits on any line break, so Windows and Unix line endings read the same.
                for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                    // Only the first whitespace-separated word counts: a line "com.example.Plugin
                    // extra" names com.example.Plugin. A blank line trims to an empty name.
                    String name = line.trim().split("\\s+")[0];
                    // Empty names and lines starting with # are skipped. A class that cannot be
                    // found or built throws out of the method and stops the scan.
                    if (!name.isEmpty() && !name.startsWith("#")) {
                        ((KubeJSPlugin) Class.forName(name).getDeclaredConstructor().newInstance()).registerRecipeSchemas(event);
                    }
                }
            }
        }
        return event;
    }

    /** Data pack: parses each data/<namespace>/recipes/**.json whose type names a registered serializer. */
    public static List<Recipe<?>> loadDataPack(Path pack) throws IOException {
        // Only the data folder is walked; the pack's other folders are ignored.
        Path data = pack.resolve("data");
        List<Path> files;
        // The walk stream is closed by try-with-resources. Sorting the paths fixes the load order,
        // and so the printed and synced order, whatever order the file system returns.
        try (Stream<Path> walk = Files.walk(data)) {
            files = walk.filter(p -> p.toString().endsWith(".json")).sorted().toList();
        }
        List<Recipe<?>> loaded = new ArrayList<>();
        for (Path file : files) {
            Path rel = data.relativize(file);
            // A file counts only under <namespace>/recipes/. For example,
            // data/mymod/recipes/plate/a.json has the relative path mymod/recipes/plate/a.json
            // with four names, while data/mymod/a.json has two and is skipped without a message.
            if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals("recipes")) {
                continue;
            }
            try {
                // Backslashes become slashes so ids come out the same on Windows. The last five
                // characters, ".json", are then cut, so the example above gives mymod:plate/a.
                String path = rel.subpath(2, rel.getNameCount()).toString().replace('\\', '/');
                ResourceLocation id = new ResourceLocation(rel.getName(0).toString(), path.substring(0, path.length() - 5));
                JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                // A type string that m_135820_ cannot turn into an id gives null. That case is
                // handled like an unknown type: skipped with a message, not an error.
                ResourceLocation type = ResourceLocation.m_135820_(GsonHelper.m_13906_(json, "type"));
                RecipeSerializer<?> serializer = type == null ? null : ForgeRegistries.RECIPE_SERIALIZERS.getValue(type);
                if (serializer == null) {
                    System.out.println("[data] skipped " + rel + ": no serializer for its type");
                    continue;
                }
                // The serializer builds the recipe from the id derived from the path and the whole
                // JSON object.
                Recipe<?> recipe = serializer.m_6729_(id, json);
                loaded.add(recipe);
                System.out.println("[data] loaded " + recipe);
            } catch (IllegalArgumentException | JsonParseException e) {
                // As in Minecraft's recipe manager: these skip the recipe, any other exception stops the load.
                System.out.println("[data] error in " + rel + ": " + e.getMessage());
            }
        }
        return loaded;
    }

    /** Sync: sends a recipe through its serializer's toNetwork and back through fromNetwork, as the client gets it. */
    @SuppressWarnings("unchecked")
    public static <T extends Recipe<?>> T sync(T recipe) {
        // The serializer comes from the recipe itself, so each recipe, Botania's or the mod's,
        // round-trips through its own format.
        RecipeSerializer<T> serializer = (RecipeSerializer<T>) recipe.m_7707_();
        // A fresh buffer per call keeps one recipe's bytes from mixing into the next read.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        serializer.m_6178_(buf, recipe);
        // The id is passed beside the buffer rather than written into it. The copy keeps the id,
        // and everything else is only what m_6178_ wrote and m_8005_ read back.
        return serializer.m_8005_(recipe.m_6423_(), buf);
    }

    /** JEI: registers the plugin's category and recipes, then lays out, draws and hovers over each view. */
    @SuppressWarnings("unchecked")
    static void showJei() {
        TerraPlateExtensionJeiPlugin plugin = new TerraPlateExtensionJeiPlugin();
        IRecipeCategoryRegistration categories = new IRecipeCategoryRegistration();
        plugin.registerCategories(categories);
        IRecipeRegistration recipes = new IRecipeRegistration();
        // registerRecipes reads the client level that main set, so this must run after that
        // assignment.
        plugin.registerRecipes(recipes);
        // The plugin registers a single category, as ClientTest checks, so index 0 is that
        // category.
        IRecipeCategory<ITerraPlateRecipeView> category = (IRecipeCategory<ITerraPlateRecipeView>) categories.categories.get(0);
        System.out.println("[jei] category " + category.getRecipeType().getUid() + ": " + category.getTitle().getString());
        for (ITerraPlateRecipeView view : recipes.getRecipes(category.getRecipeType())) {
            System.out.println("[jei] " + view.getId() + " mana=" + view.getMana());
            IRecipeLayoutBuilder layout = new IRecipeLayoutBuilder();
            // setRecipe fills the layout's slots, which are printed with role, position and
            // contents.
            category.setRecipe(layout, view, new IFocusGroup());
            for (IRecipeSlotBuilder slot : layout.slots) {
                System.out.println("  slot " + slot.role + " (" + slot.x + "," + slot.y + ") " + slot.items);
            }
            GuiGraphics gui = new GuiGraphics();
            // Drawing at offset 0,0 keeps the grids at the same coordinates that tooltip aims at.
            category.draw(view, new IRecipeSlotsView(), gui, 0, 0);
            System.out.println("  draw: " + gui.fills.size() + " fills, " + gui.items.size() + " items, " + gui.strings.size() + " strings");
            // Both grids are probed cell by cell, with z in the outer loop and x in the inner,
            // each from -1 to 1, so the output reads as a 3 by 3 map in rows.
            for (boolean after : new boolean[]{false, true}) {
                for (int z = -1; z <= 1; z++) {
                    for (int x = -1; x <= 1; x++) {
                        System.out.println("  " + (after ? "after " : "before") + " (" + x + "," + z + "): "
                                + tooltip(category, view, after, x, z).stream().map(Component::getString).toList());
                    }
                }
            }
        }
    }

    /** The tooltip that the category gives with the mouse over the middle of a grid cell. */
    public static List<Component> tooltip(IRecipeCategory<ITerraPlateRecipeView> category, ITerraPlateRecipeView view,
                                          boolean after, int x, int z) {
        // The point is the cell's center, with CELL / 2.0 kept as a double. After with x 1 and z 0
        // gives 76 + 2 * 10 + 5.0 = 101.0 and 92 + 1 * 10 + 5.0 = 107.0. Before with x -1 and z -1
        // gives 13.0 and 97.0.
        return category.getTooltipStrings(view, new IRecipeSlotsView(),
                (after ? AFTER_X : BEFORE_X) + (x + 1) * CELL + CELL / 2.0, GRID_Y + (z + 1) * CELL + CELL / 2.0);
    }

    /** World: a plate with a spark and a pool near it, the world file's blocks, items and players, then its ticks. */
    static void runWorld(Level level, Path worldFile) throws IOException {
        // The world file is one JSON object whose keys pool_mana, blocks, items, players and ticks
        // are all optional.
        JsonObject world = JsonParser.parseString(Files.readString(worldFile)).getAsJsonObject();
        // The plate sits at 0, 64, 0, and every offset in the world file is relative to it.
        BlockPos platePos = new BlockPos(0, 64, 0);
        Plate plate = placePlate(level, platePos);
        // The pool goes three blocks along x and holds pool_mana mana, or 0 if the key is missing.
        ManaPoolBlockEntity pool = placePool(level, platePos.m_7918_(3, 0, 0), GsonHelper.m_13824_(world, "pool_mana", 0));
        // A missing array iterates as an empty one. A block's y defaults to -1, so entries land in
        // the layer under the plate unless they give y.
        for (JsonElement el : world.has("blocks") ? GsonHelper.m_13933_(world, "blocks") : new JsonArray()) {
            JsonObject b = el.getAsJsonObject();
            level.m_7731_(platePos.m_7918_(GsonHelper.m_13824_(b, "x", 0), GsonHelper.m_13824_(b, "y", -1),
                    GsonHelper.m_13824_(b, "z", 0)), blockState(b.get("block")), 3);
        }
        for (JsonElement el : world.has("items") ? GsonHelper.m_13933_(world, "items") : new JsonArray()) {
            // An item may be a bare id or a full stack object. A bare "minecraft:diamond" is
            // wrapped as {"item": "minecraft:diamond"} so that m_151274_ reads both forms.
            JsonObject stack = el.isJsonObject() ? el.getAsJsonObject() : new JsonObject();
            if (!el.isJsonObject()) {
                stack.add("item", el);
            }
            dropOnPlate(level, platePos, ShapedRecipe.m_151274_(stack));
        }
        List<ServerPlayer> players = new ArrayList<>();
        for (JsonElement el : world.has("players") ? GsonHelper.m_13933_(world, "players") : new JsonArray()) {
            JsonObject p = el.getAsJsonObject();
            // Each player stands in the middle of the block at their offset: 0.5 is added on x and
            // z but not on y.
            ServerPlayer player = new ServerPlayer(level, platePos.m_123341_() + GsonHelper.m_13824_(p, "x", 0) + 0.5,
                    platePos.m_123342_() + GsonHelper.m_13824_(p, "y", 0), platePos.m_123343_() + GsonHelper.m_13824_(p, "z", 0) + 0.5);
            level.m_7967_(player);
            players.add(player);
        }

        // The printer listens only while the ticks run and is removed afterwards, so events posted
        // outside this run are not printed.
        CraftPrinter printer = new CraftPrinter();
        MinecraftForge.EVENT_BUS.register(printer);
        // printed[i] counts the messages already printed for player i, so each tick prints only
        // what that player was shown since the last tick.
        int[] printed = new int[players.size()];
        // ticks defaults to 1. Game time moves up before each tick, so anything in the tick that
        // depends on game time sees the new value; PlateTickTest shows feedback depending on it.
        for (int t = GsonHelper.m_13824_(world, "ticks", 1); t > 0; t--) {
            level.setGameTime(level.m_46467_() + 1);
            tick(level, plate);
            for (int i = 0; i < players.size(); i++) {
                for (; printed[i] < players.get(i).shown.size(); printed[i]++) {
                    ServerPlayer.Shown shown = players.get(i).shown.get(printed[i]);
                    System.out.println("[world] tick " + level.m_46467_() + ": player " + i + " shown " + shown.message()
                            + (shown.actionBar() ? " (action bar)" : ""));
                }
            }
        }
        MinecraftForge.EVENT_BUS.unregister(printer);

        // The box reaches from one block below and beside the plate to two above, covering the
        // plate's 3 by 3 columns where ingredients, outputs and untouched items lie.
        for (ItemEntity item : level.m_45976_(ItemEntity.class, new AABB(platePos.m_7918_(-1, -1, -1), platePos.m_7918_(2, 3, 2)))) {
            System.out.println("[world] item " + item.getItem() + " at " + item.getX() + ", " + item.getY() + ", " + item.getZ());
        }
        // The layer under the plate is printed, showing which blocks a craft replaced.
        for (int z = -1; z <= 1; z++) {
            for (int x = -1; x <= 1; x++) {
                System.out.println("[world] below (" + x + ",-1," + z + "): " + level.m_8055_(platePos.m_7918_(x, -1, z)));
            }
        }
        System.out.println("[world] plate mana " + plate.getCurrentMana() + ", pool mana " + pool.getCurrentMana());
    }

    /** Places a Botania plate with a white spark on it. */
    public static Plate placePlate(Level level, BlockPos pos) {
        // The block state is set before the block entity is made, so reads at the plate's position
        // find the plate block, as tick does each tick.
        level.m_7731_(pos, BotaniaBlocks.terraPlate.m_49966_(), 3);
        Plate plate = new Plate(level, pos);
        // The spark floats at the top center of the plate block with the plate as its target, and
        // is then attached to the plate from the plate's side too.
        ManaSparkEntity spark = new ManaSparkEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, DyeColor.WHITE, plate);
        level.m_7967_(spark);
        plate.attachSpark(spark);
        return plate;
    }

    /** Places a mana pool holding mana, with a white spark on it. */
    public static ManaPoolBlockEntity placePool(Level level, BlockPos pos, int mana) {
        // The pool gets its mana when created, and its spark sits over it the same way as the
        // plate's.
        ManaPoolBlockEntity pool = new ManaPoolBlockEntity(level, pos, mana);
        level.m_7967_(new ManaSparkEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, DyeColor.WHITE, pool));
        return pool;
    }

    /**
     * Spawns the stack as an item entity over the plate's center, 0.2 above its base;
     * PlateTickTest's crafts find their ingredients at this spot.
     */
    public static ItemEntity dropOnPlate(Level level, BlockPos platePos, ItemStack stack) {
        ItemEntity entity = new ItemEntity(level, platePos.m_123341_() + 0.5, platePos.m_123342_() + 0.2, platePos.m_123343_() + 0.5, stack);
        level.m_7967_(entity);
        return entity;
    }

    /** One server tick of the plate: the HEAD hook, then Botania's serverTick unless the hook cancelled it. */
    public static boolean tick(Level level, Plate plate) {
        BlockPos pos = plate.getBlockPos();
        BlockState state = level.m_8055_(pos);
        // The info is created cancellable, as for a cancellable HEAD injection, so the hook is
        // able to stop Botania's tick.
        CallbackInfo ci = new CallbackInfo("serverTick", true);
        try {
            // The hook is static, so invoke gets null as its target.
            SERVER_TICK_HOOK.invoke(null, level, pos, state, plate, ci);
        } catch (InvocationTargetException e) {
            // A runtime exception from the hook is rethrown unwrapped, so callers see the
            // original; any other cause is wrapped.
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Botania's own tick runs only when the hook did not cancel, as Mixin's woven code would
        // behave.
        if (!ci.isCancelled()) {
            TerrestrialAgglomerationPlateBlockEntity.serverTick(level, pos, state, plate);
        }
        // The result tells callers whether the hook took over the tick. PlateTickTest expects true
        // after a craft, and false when a condition fails, Pre is cancelled or mana is short.
        return ci.isCancelled();
    }

    /** A block id, or {"id", "state"}, as a block state. */
    public static BlockState blockState(JsonElement json) {
        // A bare string is a block id, taken in its default state.
        if (json.isJsonPrimitive()) {
            return BlockMatch.parseBlock(json.getAsString()).m_49966_();
        }
        JsonObject obj = json.getAsJsonObject();
        Block block = BlockMatch.parseBlock(GsonHelper.m_13906_(obj, "id"));
        BlockState state = block.m_49966_();
        // A missing state object counts as empty and leaves the default state. Each named property
        // must exist on the block, or the call throws IllegalArgumentException.
        for (Map.Entry<String, JsonElement> e : (obj.has("state") ? GsonHelper.m_13930_(obj, "state") : new JsonObject()).entrySet()) {
            Property<?> property = block.m_49965_().m_61081_(e.getKey());
            if (property == null) {
                throw new IllegalArgumentException(block + " has no property " + e.getKey());
            }
            // Values are applied one by one, each on the state built so far.
            state = withValue(state, property, e.getValue().getAsString());
        }
        return state;
    }

    /**
     * A value is found by comparing each possible value's toString with the text, so {"axis": "z"}
     * on an oak log picks the axis value that prints as z; no match throws. The type variable ties
     * the property to its value type so m_61124_ accepts both.
     */
    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String value) {
        return state.m_61124_(property, property.m_6908_().stream().filter(v -> v.toString().equals(value)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(property.getName() + " cannot be " + value)));
    }

    /**
     * Looks the id up in the f_257033_ registry. ResourceLocation reads an id without a namespace,
     * such as "diamond", in the minecraft namespace.
     */
    static Item item(String id) {
        return BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id));
    }
}
