// Stand-in of the game (stubs/, not the game): one expedition a settler is out on, and how it ended.
package necesse.entity.mobs.friendly.human.humanShop.explorerMission;

import necesse.engine.expeditions.SettlerExpedition;
import necesse.entity.mobs.friendly.human.HumanMob;
import necesse.inventory.InventoryItem;

public class ExpeditionMission {
    private final boolean success;
    private final SettlerExpedition expedition;

    public ExpeditionMission(SettlerExpedition expedition, boolean success) {
        this.expedition = expedition;
        this.success = success;
    }

    /** A successful mission brings the expedition's reward items home into the mob's work inventory. */
    public void endMission(HumanMob mob) {
        if (!success) return;
        for (InventoryItem item : expedition.getRewardItems(mob.getSettlerSettlementServerData(), mob)) {
            mob.getWorkInventory().addItem(item);
        }
    }
}
