// Stand-in for Forge 47's ModConfig: only the members this mod calls.
package net.minecraftforge.fml.config;

public class ModConfig {

    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
