// Stand-in for Botania's ManaReceiver: only the members this mod and its stand-ins call.
package vazkii.botania.api.mana;

public interface ManaReceiver {

    int getCurrentMana();

    /** Adds mana; a negative amount drains. */
    void receiveMana(int mana);
}
