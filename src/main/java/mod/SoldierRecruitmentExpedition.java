/*
 * Defines a "recruitment" settler expedition that is offered only once the inherited
 * quest-progress check for "piratecaptain" is positive. Its success chance grows with the
 * settlement's completed quest tiers, and it uses a fixed cost, a fixed reward list and a random
 * duration. Availability is derived from the success chance, so the two cannot disagree.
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

public class SoldierRecruitmentExpedition extends SettlerExpedition {
    /**
     * The display name is set during construction, so the expedition has a name as soon as it is
     * created.
     */
    public SoldierRecruitmentExpedition() {
        this.initDisplayName();
        this.setCategory("recruitment");
    }

    @Override
    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "soldierrecruit");
    }

    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "soldierrecruitunavailable");
    }

    @Override
    public boolean isAvailable(ServerSettlementData settlement) {
        // Any settlement whose chance is zero, including a null one, is reported unavailable and
        // gets the localized unavailable message.
        return getSuccessChance(settlement) > 0;
    }

    @Override
    public float getSuccessChance(ServerSettlementData settlement) {
        if (settlement == null) return 0f;
        // The quest gate is checked before the tier bonus, so no number of completed tiers unlocks
        // it without this progress.
        if (questProgressSuccessChance(settlement, "piratecaptain") <= 0) {
            return 0f;
        }
        
        int completedTiers = settlement.getQuestTiersCompleted();
        // Starts at 0.45 and adds 0.1 per completed tier: 2 tiers give 0.65, and 4 tiers reach the
        // 0.85 cap.
        float baseChance = 0.45f + (completedTiers * 0.1f);
        return Math.min(baseChance, 0.85f);
    }

    @Override
    public int getBaseCost(ServerSettlementData settlement) {
        return 4000;
    }

    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData settlement, HumanMob settler) {
        List<InventoryItem> rewards = new ArrayList<>();
        // Every success pays 100 coins plus one bow, whatever the settlement or settler.
        rewards.add(new InventoryItem("coin", 100));
        rewards.add(new InventoryItem("reanimationbow", 1));
        return rewards;
    }

    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        icons.add(new InventoryItem("soldierhelmet"));
        return icons;
    }

    @Override
    public int getTicksToComplete() {
        // The duration is drawn again on each call, somewhere between 12000 and 18000 ticks.
        return GameRandom.globalRandom.getIntBetween(12000, 18000);
    }
}
