/*
 * Defines the costliest and slowest "recruitment" settler expedition, offered only after the
 * inherited quest-progress check for "cryoqueen" is positive. The success chance starts low and
 * grows slowly with the settlement's completed quest tiers. Availability is read straight from
 * that chance. Cost, rewards and icon are fixed, and the duration is random.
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

public class VeteranRecruitmentExpedition extends SettlerExpedition {
    public VeteranRecruitmentExpedition() {
        this.initDisplayName();
        this.setCategory("recruitment");
    }

    @Override
    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "veteranrecruit");
    }

    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "veteranrecruitunavailable");
    }

    @Override
    public boolean isAvailable(ServerSettlementData settlement) {
        // A chance of zero, as for a null or locked settlement, makes the expedition unavailable.
        return getSuccessChance(settlement) > 0;
    }

    @Override
    public float getSuccessChance(ServerSettlementData settlement) {
        if (settlement == null) return 0f;
        // The quest gate comes first, so tier progress alone cannot make the expedition available.
        if (questProgressSuccessChance(settlement, "cryoqueen") <= 0) {
            return 0f;
        }
        
        int completedTiers = settlement.getQuestTiersCompleted();
        // 0.2 plus 0.05 per tier: 0 tiers give 0.2, 4 tiers give 0.4, and 8 tiers reach the 0.6
        // cap, above which extra tiers add nothing.
        float baseChance = 0.2f + (completedTiers * 0.05f);
        return Math.min(baseChance, 0.6f);
    }

    @Override
    public int getBaseCost(ServerSettlementData settlement) {
        // At 75000, the cost is fifty times the thief expedition's and does not depend on the
        // settlement.
        return 75000;
    }

    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData settlement, HumanMob settler) {
        List<InventoryItem> rewards = new ArrayList<>();
        // Like the other recruitment expeditions, it pays 100 coins plus one themed weapon.
        rewards.add(new InventoryItem("coin", 100));
        rewards.add(new InventoryItem("agedchampionsword", 1));
        return rewards;
    }

    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        icons.add(new InventoryItem("agedchampionhelmet"));
        return icons;
    }

    @Override
    public int getTicksToComplete() {
        // The duration is drawn fresh on each call, between 20000 and 30000 ticks.
        return GameRandom.globalRandom.getIntBetween(20000, 30000);
    }
}
