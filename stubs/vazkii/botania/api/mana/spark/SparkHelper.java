// Stand-in for Botania's SparkHelper: finds the sparks of a network near a point.
package vazkii.botania.api.mana.spark;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public final class SparkHelper {

    public static final int SPARK_SCAN_RANGE = 12;

    private SparkHelper() {
    }

    public static List<ManaSpark> getSparksAround(Level level, double x, double y, double z, DyeColor color) {
        int r = SPARK_SCAN_RANGE;
        return level.m_45976_(Entity.class, new AABB(x - r, y - r, z - r, x + r, y + r, z + r)).stream()
                .filter(e -> e instanceof ManaSpark s && s.getNetwork() == color)
                .map(ManaSpark.class::cast).toList();
    }
}
