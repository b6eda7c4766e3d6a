/*
 * Defines the guard recruitment expedition, which costs a flat 500 and is available whenever
 * settlement data exists. Its reward is an iron sword and sometimes coins. The iron sword is the
 * marker GuardRecruitmentMissionPatch looks for in the explorer's work inventory before it spawns
 * an iron-equipped guard settler on success.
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

public class GuardRecruitmentExpedition extends SettlerExpedition {

    public GuardRecruitmentExpedition() {
        this.initDisplayName();
        this.setCategory("recruitment");
    }

    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "guardrecruit");
    }

    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "guardrecruitunavailable");
    }

    @Override
    public boolean isAvailable(ServerSettlementData data) {
        return this.getSuccessChance(data) > 0.0F;
    }

    @Override
    public float getSuccessChance(ServerSettlementData data) {
        // Null data is the only case that makes this expedition unavailable, since otherwise the
        // chance is at least 0.5.
        if (data == null) return 0.0F;
        int completedQuests = data.getQuestTiersCompleted();
        // Each completed tier adds 0.1: two tiers give 0.7, and four or more reach the 0.9 cap.
        float baseChance = 0.5F + (completedQuests * 0.1F);
        return Math.min(baseChance, 0.9F);
    }

    @Override
    public int getBaseCost(ServerSettlementData data) {
        return 500;
    }

    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData data, HumanMob explorer) {
        List<InventoryItem> loot = new ArrayList<>();

        //主要奖励：铁剑
        loot.add(new InventoryItem("ironsword", 1));

        //可选奖励：一些金币
        if (GameRandom.globalRandom.getChance(0.4f)) {
            int coinAmount = GameRandom.globalRandom.getIntBetween(50, 100);
            loot.add(new InventoryItem("coin", coinAmount));
        }

        return loot;
    }

    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        icons.add(new InventoryItem("ironhelmet"));
        return icons;
    }

    @Override
    public int getTicksToComplete() {
        return GameRandom.globalRandom.getIntBetween(10000, 16000);
    }
}
