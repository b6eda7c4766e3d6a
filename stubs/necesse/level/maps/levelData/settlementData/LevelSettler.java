// Stand-in of the game (stubs/, not the game): a settler who lives in a settlement.
package necesse.level.maps.levelData.settlementData;

import necesse.level.maps.levelData.settlementData.settler.SettlerMob;

public class LevelSettler {
    public final ServerSettlementData settlement;
    public final SettlerMob settlerMob;

    public LevelSettler(ServerSettlementData settlement, SettlerMob settlerMob) {
        this.settlement = settlement;
        this.settlerMob = settlerMob;
    }
}
