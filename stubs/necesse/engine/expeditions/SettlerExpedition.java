// Stand-in of the game (stubs/, not the game): an expedition a settler can be sent on.
package necesse.engine.expeditions;

import java.util.List;

import necesse.engine.localization.message.GameMessage;
import necesse.entity.mobs.friendly.human.HumanMob;
import necesse.inventory.InventoryItem;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;

public abstract class SettlerExpedition {
    public GameMessage displayName;
    private String category;
    private int id = -1;

    /** Above 0 once the settlement has completed the quest tier, else 0. */
    public static float questProgressSuccessChance(ServerSettlementData settlement, String questID) {
        return settlement.completedQuestTiers.contains(questID) ? 1.0F : 0.0F;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryStringID() {
        return category;
    }

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public abstract void initDisplayName();

    public abstract GameMessage getUnavailableMessage();

    public abstract boolean isAvailable(ServerSettlementData data);

    public abstract float getSuccessChance(ServerSettlementData data);

    public abstract int getBaseCost(ServerSettlementData data);

    public abstract List<InventoryItem> getRewardItems(ServerSettlementData data, HumanMob explorer);

    public abstract List<InventoryItem> getItemIcons();

    public abstract int getTicksToComplete();
}
