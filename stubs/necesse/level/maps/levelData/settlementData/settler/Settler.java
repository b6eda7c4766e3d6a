// Stand-in of the game (stubs/, not the game): a kind of settler, which makes new human mobs of its kind.
package necesse.level.maps.levelData.settlementData.settler;

import necesse.entity.mobs.friendly.human.HumanMob;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;

public class Settler {
    public final String stringID;

    public Settler(String stringID) {
        this.stringID = stringID;
    }

    public SettlerMob getNewSettlerMob(ServerSettlementData settlement) {
        return new HumanMob(stringID, settlement);
    }
}
