/*
 * Defines a recruitment-category expedition that stays locked until the settlement shows progress
 * toward "swampguardian". Its success chance grows with completed quest tiers. isAvailable is
 * derived from that chance, so the quest gate and the chance always agree. The six-shooter it
 * rewards is the marker GuardRecruitmentMissionPatch needs before it spawns a gunslinger-equipped
 * settler.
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

public class CowboyRecruitmentExpedition extends SettlerExpedition {

    public CowboyRecruitmentExpedition() {
        this.initDisplayName();
        this.setCategory("recruitment");
    }

    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "cowboyrecruit");
    }

    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "cowboyrecruitunavailable");
    }

    @Override
    public boolean isAvailable(ServerSettlementData data) {
        return this.getSuccessChance(data) > 0.0F;
    }

    @Override
    public float getSuccessChance(ServerSettlementData data) {
        if (data == null) return 0.0F;
        // Without any "swampguardian" progress the chance is zero, so isAvailable is false and the
        // unavailable message shows.
        if (questProgressSuccessChance(data, "swampguardian") <= 0.0F) return 0.0F;
        int completedQuests = data.getQuestTiersCompleted();
        // Each completed tier adds 0.07: three tiers give 0.5 + 0.21 = 0.71, while five give 0.85,
        // which the next line caps to 0.8.
        float baseChance = 0.5F + (completedQuests * 0.07F);
        return Math.min(baseChance, 0.8F);
    }

    @Override
    public int getBaseCost(ServerSettlementData data) {
        return 1500;
    }

    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData data, HumanMob explorer) {
        List<InventoryItem> loot = new ArrayList<>();
        loot.add(new InventoryItem("coin", 100));
        // GuardRecruitmentMissionPatch checks the explorer's work inventory for this item when the
        // mission ends.
        loot.add(new InventoryItem("sixshooter", 1));
        return loot;
    }

    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        icons.add(new InventoryItem("gunslingerhat"));
        return icons;
    }

    @Override
    public int getTicksToComplete() {
        // A fresh duration is drawn on every call.
        return GameRandom.globalRandom.getIntBetween(10000, 16000);
    }
}
