// Stand-in for Botania's ManaPool: a mana receiver that stores mana for sparks to hand on.
package vazkii.botania.api.mana;

public interface ManaPool extends ManaReceiver {
}
