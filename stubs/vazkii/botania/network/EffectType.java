// Stand-in for Botania's EffectType: only the members this mod calls.
package vazkii.botania.network;

public enum EffectType {
    TERRA_PLATE
}
