/*
 * JEI category that draws every Terra Plate view. setRecipe lays out the output slot in the middle
 * of a ring of input slots. draw paints the overlay texture, a mana bar, and two 3×3 block grids,
 * before and after, at the plate's default height. getTooltipStrings reuses the same cell geometry
 * to find which grid cell lies under the mouse. Each of these methods rebuilds its position maps
 * from the view on every call; the category itself keeps only the three drawables made in the
 * constructor.
 */
package com.example.terraplateextension.client.jei;

import com.example.terraplateextension.TerraPlateExtension;
import com.example.terraplateextension.recipe.BlockLayoutEntry;
import com.example.terraplateextension.recipe.BlockMatch;
import com.example.terraplateextension.recipe.PlatePosition;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec2;

import org.jetbrains.annotations.Nullable;

import vazkii.botania.client.gui.HUDHandler;
import vazkii.botania.common.block.BotaniaBlocks;

/**
 * JEI 配方分类：泰拉凝聚板配方，附带合成前/后 3×3 方块布局网格。
 */
public class ExtendedTerraPlateRecipeCategory implements IRecipeCategory<ITerraPlateRecipeView> {

    /**
     * Prefix for every translation key used here; the suffixes are appended per label or tooltip.
     */
    private static final String LANG = "jei.terra_plate_extension.";

    public static final int WIDTH = 114;
    public static final int HEIGHT = 131;

    private static final int OVERLAY_X = 25;
    private static final int OVERLAY_Y = 14;
    private static final int OUTPUT_X = 48;
    private static final int OUTPUT_Y = 37;
    /**
     * The ring starts 32 px straight above RING_CENTER, so 32 is the radius of the input ring.
     */
    private static final Vec2 RING_START = new Vec2(48f, 5f);
    private static final Vec2 RING_CENTER = new Vec2(48f, 37f);
    /** 网格单元格尺寸（缩小至 62.5%）。 */
    private static final int CELL = 10;
    /** 网格 Y 起点（合成前/后共用）。 */
    private static final int GRID_Y = 92;
    /** 合成前网格 X 起点。 */
    private static final int BEFORE_X = 8;
    /** 合成后网格 X 起点。 */
    private static final int AFTER_X = 76;
    /** 箭头位置。 */
    private static final int ARROW_X = 53;
    private static final int ARROW_Y = 103;
    private static final int MANA_X = 6;
    private static final int MANA_Y = 126;
    /**
     * Colour passed to Botania's mana bar (255 = blue). The bar is drawn at 0.75 alpha.
     */
    private static final int MANA_COLOR = 255;
    /**
     * Full scale for the mana bar: a recipe needing 50000 mana fills half of it.
     */
    private static final int PLATE_MAX_MANA = 100000;

    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawable overlay;

    public ExtendedTerraPlateRecipeCategory(IGuiHelper guiHelper) {
        // A blank drawable sets the category size; all visible content comes from draw.
        background = guiHelper.createBlankDrawable(WIDTH, HEIGHT);
        icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(BotaniaBlocks.terraPlate));
        // Cuts a 64×64 region starting at (42,29) out of the mod's overlay texture.
        overlay = guiHelper.createDrawable(
                new ResourceLocation(TerraPlateExtension.MOD_ID, "textures/gui/terrasteel_jei_overlay.png"),
                42, 29, 64, 64);
    }

    @Override
    public RecipeType<ITerraPlateRecipeView> getRecipeType() {
        return TerraPlateExtensionJeiPlugin.RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_(LANG + "category.title");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Nullable
    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, ITerraPlateRecipeView recipe, IFocusGroup focuses) {
        // The output sits at the ring centre (48,37), so the inputs circle around it.
        builder.addSlot(RecipeIngredientRole.OUTPUT, OUTPUT_X, OUTPUT_Y)
                .addItemStack(recipe.getOutput());

        List<Ingredient> inputs = recipe.getInputs();
        if (!inputs.isEmpty()) {
            Vec2 point = RING_START;
            // Spreads the inputs evenly: four inputs give 90°, placing slots at (48,5), (80,37),
            // (48,69) and (16,37).
            double step = 360D / inputs.size();
            for (Ingredient ingredient : inputs) {
                // The int casts truncate the float coordinates toward zero.
                builder.addSlot(RecipeIngredientRole.INPUT, (int) point.f_82470_, (int) point.f_82471_)
                        .addIngredients(ingredient);
                // Each step rotates the previous point, so the angles accumulate around the ring.
                point = rotatePointAbout(point, RING_CENTER, step);
            }
        }
    }

    private static Vec2 rotatePointAbout(Vec2 point, Vec2 center, double degrees) {
        double rad = Math.toRadians(degrees);
        double sin = Math.sin(rad);
        double cos = Math.cos(rad);
        double dx = point.f_82470_ - center.f_82470_;
        double dy = point.f_82471_ - center.f_82471_;
        // Standard 2D rotation about the centre; since screen y grows downward, a positive angle
        // turns clockwise on screen, e.g. (48,5) by 90° becomes (80,37).
        return new Vec2((float) (center.f_82470_ + dx * cos - dy * sin), (float) (center.f_82471_ + dx * sin + dy * cos));
    }

    @Override
    public void draw(ITerraPlateRecipeView recipe, IRecipeSlotsView slots, GuiGraphics gui,
                     double mouseX, double mouseY) {
        // Blending stays enabled while the overlay, the mana bar at 0.75 alpha and the translucent
        // grid fills are drawn, and is switched off right after.
        RenderSystem.enableBlend();
        overlay.draw(gui, OVERLAY_X, OVERLAY_Y);
        HUDHandler.renderManaBar(gui, MANA_X, MANA_Y, MANA_COLOR, 0.75F, recipe.getMana(), PLATE_MAX_MANA);

        // 绘制左右参考网格与方块
        drawPlatform(gui, recipe);

        RenderSystem.disableBlend();

        // 标注
        if (!recipe.isCustom()) {
            Font font = Minecraft.m_91087_().f_91062_;
            gui.m_280430_(font, Component.m_237115_(LANG + "tooltip.no_condition"),
                    4, 80, 0xFFAAAAAA);
        }
    }

    private void drawPlatform(GuiGraphics gui, ITerraPlateRecipeView recipe) {
        Map<PlatePosition, BlockMatch> before = blockMap(recipe.getBeforeLayout());
        Map<PlatePosition, BlockMatch> after = blockMap(recipe.getAfterLayout());
        // An empty before layout means the recipe places no block requirement, which switches the
        // before grid to its default picture.
        boolean hasCondition = !before.isEmpty();

        Font font = Minecraft.m_91087_().f_91062_;

        // 标题
        gui.m_280430_(font, Component.m_237115_(LANG + "label.before"), BEFORE_X, GRID_Y - 8, 0xFFFFFFFF);
        gui.m_280430_(font, Component.m_237115_(LANG + "label.after"), AFTER_X, GRID_Y - 8, 0xFFFFFFFF);

        // --- 合成前 3×3 网格 ---
        for (int z = -1; z <= 1; z++) {
            for (int x = -1; x <= 1; x++) {
                // Cells are CELL pixels apart; for example x=1, z=-1 lands at (28,92).
                int px = BEFORE_X + (x + 1) * CELL;
                int py = GRID_Y + (z + 1) * CELL;
                // Lookups use only PlatePosition.DEFAULT_Y, so layout entries at any other height
                // never appear in either grid.
                PlatePosition pos = new PlatePosition(x, PlatePosition.DEFAULT_Y, z);
                BlockMatch match = before.get(pos);
                if (match != null) {
                    drawBlockCell(gui, match, px, py);
                } else if (!hasCondition) {
                    // 无条件配方：展示默认布局（角落永生岩石，其余石头）
                    boolean isCorner = (x != 0) && (z != 0);
                    drawScaledItem(gui, new ItemStack(isCorner ? BotaniaBlocks.livingrock : Blocks.f_50069_), px, py, 0.625f);
                } else {
                    // A dark translucent square marks a cell that has no requirement while other
                    // cells do.
                    gui.m_280509_(px, py, px + CELL, py + CELL, 0x40222222);
                }
            }
        }

        // --- 箭头 ---
        gui.m_280430_(font, Component.m_237113_("→"), ARROW_X, ARROW_Y, 0xFFFFFFFF);

        // --- 合成后 3×3 网格 ---
        for (int z = -1; z <= 1; z++) {
            for (int x = -1; x <= 1; x++) {
                int px = AFTER_X + (x + 1) * CELL;
                int py = GRID_Y + (z + 1) * CELL;
                PlatePosition pos = new PlatePosition(x, PlatePosition.DEFAULT_Y, z);
                BlockMatch match = after.get(pos);
                if (match != null) {
                    drawBlockCell(gui, match, px, py);
                } else {
                    // Unlike the before grid, this grid has no default picture; cells without a
                    // target stay as dark squares.
                    gui.m_280509_(px, py, px + CELL, py + CELL, 0x40222222);
                }
            }
        }
    }

    /**
     * Entries whose block is null are skipped, and for a repeated position the last entry wins.
     */
    private static Map<PlatePosition, BlockMatch> blockMap(List<BlockLayoutEntry> entries) {
        Map<PlatePosition, BlockMatch> map = new HashMap<>();
        for (BlockLayoutEntry e : entries) {
            if (e.block() != null) {
                map.put(e.position(), e.block());
            }
        }
        return map;
    }

    /** 渲染方块物品（缩放，若有）或空位填充。 */
    private static void drawBlockCell(GuiGraphics gui, BlockMatch match, int px, int py) {
        // A block without an item form produces an empty stack, which falls through to a plain
        // coloured square.
        ItemStack stack = new ItemStack(match.getBlock());
        if (!stack.m_41619_()) {
            drawScaledItem(gui, stack, px, py, 0.625f);
        } else {
            // 渲染彩色块
            gui.m_280509_(px, py, px + CELL, py + CELL, 0x6022AADD);
        }
    }

    /** 以指定缩放因子渲染物品，基准尺寸为 ItemStack 原始 16×16。 */
    private static void drawScaledItem(GuiGraphics gui, ItemStack stack, int x, int y, float scale) {
        gui.m_280168_().m_85836_();
        // Translating first and then scaling makes the 16×16 item render shrink into the cell at
        // its top-left corner: 16 × 0.625 = 10 = CELL.
        gui.m_280168_().m_252880_(x, y, 0);
        gui.m_280168_().m_85841_(scale, scale, 1f);
        gui.m_280480_(stack, 0, 0);
        // Popping restores the pose so later draws in this frame are not shifted or scaled.
        gui.m_280168_().m_85849_();
    }

    @Override
    public List<Component> getTooltipStrings(ITerraPlateRecipeView recipe, IRecipeSlotsView slots,
                                              double mouseX, double mouseY) {
        Map<PlatePosition, BlockMatch> before = blockMap(recipe.getBeforeLayout());
        Map<PlatePosition, BlockMatch> after = blockMap(recipe.getAfterLayout());

        // The before grid is checked first; the two grids span x 8–38 and 76–106, so at most one
        // of them can match.
        List<Component> t = gridTooltip(before, BEFORE_X, mouseX, mouseY);
        if (t != null) return t;
        t = gridTooltip(after, AFTER_X, mouseX, mouseY);
        if (t != null) return t;
        return List.of();
    }

    @Nullable
    private static List<Component> gridTooltip(Map<PlatePosition, BlockMatch> blocks, int originX,
                                                double mouseX, double mouseY) {
        for (int z = -1; z <= 1; z++) {
            for (int x = -1; x <= 1; x++) {
                int px = originX + (x + 1) * CELL;
                int py = GRID_Y + (z + 1) * CELL;
                // The half-open bounds mean a point on a shared cell edge belongs to exactly one
                // cell.
                if (mouseX >= px && mouseX < px + CELL && mouseY >= py && mouseY < py + CELL) {
                    List<Component> tooltip = new ArrayList<>();
                    PlatePosition pos = new PlatePosition(x, PlatePosition.DEFAULT_Y, z);
                    BlockMatch match = blocks.get(pos);
                    if (match != null) {
                        // Shows the block's display name on the first line, then its position
                        // coordinates on the second.
                        tooltip.add(Component.m_237113_(match.getBlock().m_49954_().getString()));
                        tooltip.add(Component.m_237110_(LANG + "tooltip.position",
                                pos.x(), pos.y(), pos.z()));
                    } else {
                        // Empty cells in either grid get the same no-condition message.
                        tooltip.add(Component.m_237115_(LANG + "tooltip.no_condition"));
                    }
                    return tooltip;
                }
            }
        }
        // Null tells the caller that the mouse is outside this grid, so it goes on to the next
        // grid or returns no tooltip.
        return null;
    }
}
