// Stand-in of the game (stubs/, not the game): a human settler with equipment and a work inventory. It has no
// renderer, buffs or network, so refreshing those does nothing here.
package necesse.entity.mobs.friendly.human;

import necesse.entity.mobs.Mob;
import necesse.inventory.Inventory;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;
import necesse.level.maps.levelData.settlementData.settler.SettlerMob;

public class HumanMob extends Mob implements SettlerMob {
    /** Slots 0, 1 and 2 are head, body and feet; slot 6 is the weapon. */
    public final Inventory equipmentInventory = new Inventory(7);
    public final BuffManager equipmentBuffManager = new BuffManager();
    private final Inventory workInventory = new Inventory(20);
    private final String displayName;
    private final ServerSettlementData settlement;
    public int settlerSeed;

    public HumanMob(String displayName, ServerSettlementData settlement) {
        this.displayName = displayName;
        this.settlement = settlement;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The settlement the mob lives in. */
    public ServerSettlementData getSettlerSettlementServerData() {
        return settlement;
    }

    public Inventory getWorkInventory() {
        return workInventory;
    }

    public void sendWorkUpdatePacket() {
    }

    public void updateStats(boolean sendUpdate) {
    }

    @Override
    public Mob getMob() {
        return this;
    }

    @Override
    public void setSettlerSeed(int seed, boolean updateLook) {
        settlerSeed = seed;
    }

    public static class BuffManager {
        public void updateAll() {
        }
    }
}
