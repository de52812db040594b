// Stand-in for Minecraft 1.20.1's Entity: a position in a level; only the members this mod and its stand-ins call.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Entity {

    private final Level level;
    private final double x;
    private final double y;
    private final double z;

    protected Entity(Level level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /** discard: removes the entity from its level. */
    public void m_146870_() {
        level.removeEntity(this);
    }

    /** distanceToSqr */
    public double m_20275_(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }
}
