// Stand-in of the game (stubs/, not the game): a mob that can live in a settlement.
package necesse.level.maps.levelData.settlementData.settler;

import necesse.entity.mobs.Mob;

public interface SettlerMob {
    Mob getMob();

    void setSettlerSeed(int seed, boolean updateLook);
}
