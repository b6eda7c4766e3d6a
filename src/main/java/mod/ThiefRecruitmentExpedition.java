/*
 * Defines a cheap, fast "recruitment" settler expedition that unlocks once the inherited
 * quest-progress check for "chieftain" is positive. Its success chance starts high and rises with
 * the settlement's completed quest tiers up to a cap. Availability comes from that chance, and
 * cost, rewards, icon and a random duration are fixed per call.
 */
package mod;

import java.util.ArrayList;
import java.util.List;

import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.localization.message.GameMessage;
import necesse.engine.localization.message.LocalMessage;
import necesse.engine.util.GameRandom;
import necesse.entity.mobs.friendly.human.HumanMob;
import necesse.inventory.InventoryItem;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;

public class ThiefRecruitmentExpedition extends SettlerExpedition {
    public ThiefRecruitmentExpedition() {
        this.initDisplayName();
        this.setCategory("recruitment");
    }

    @Override
    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "thiefrecruit");
    }

    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "thiefrecruitunavailable");
    }

    @Override
    public boolean isAvailable(ServerSettlementData settlement) {
        // A null or still-locked settlement yields a zero chance and therefore counts as
        // unavailable.
        return getSuccessChance(settlement) > 0;
    }

    @Override
    public float getSuccessChance(ServerSettlementData settlement) {
        if (settlement == null) return 0f;
        // When this inherited check is zero or less, the tier count below is never read.
        if (questProgressSuccessChance(settlement, "chieftain") <= 0) {
            return 0f;
        }
        
        int completedTiers = settlement.getQuestTiersCompleted();
        // Begins at 0.6 and adds 0.08 per tier: 3 tiers give 0.84, and 4 tiers would give 0.92,
        // which the cap lowers to 0.9.
        float baseChance = 0.6f + (completedTiers * 0.08f);
        return Math.min(baseChance, 0.9f);
    }

    @Override
    public int getBaseCost(ServerSettlementData settlement) {
        // The cost is the same for every settlement, because the argument is ignored.
        return 1500;
    }

    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData settlement, HumanMob settler) {
        List<InventoryItem> rewards = new ArrayList<>();
        // Rewards are rebuilt as a new list on every call, so callers can change it freely.
        rewards.add(new InventoryItem("coin", 100));
        rewards.add(new InventoryItem("captorsshortbow", 1));
        return rewards;
    }

    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        icons.add(new InventoryItem("thiefscowl"));
        return icons;
    }

    @Override
    public int getTicksToComplete() {
        // Each call draws a new duration between 8000 and 14000 ticks.
        return GameRandom.globalRandom.getIntBetween(8000, 14000);
    }
}
