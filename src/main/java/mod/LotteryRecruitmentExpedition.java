/*
 * Defines the lottery recruitment expedition, whose price and rank pool both grow with boss quest
 * progress. Its reward is a christmas present that GuardRecruitmentMissionPatch consumes as a
 * marker. At mission end, that patch calls getAvailableRank and fills the drawn rank's gear from
 * localization strings. getBaseCost and getAvailableRank use the same four quest checks, so each
 * boss unlocked both raises the cost and adds a rank.
 */
package mod;

import java.util.ArrayList;
import java.util.List;

import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.localization.message.GameMessage;
import necesse.engine.localization.message.LocalMessage;
import necesse.engine.util.GameRandom;
import necesse.engine.util.TicketSystemList;
import necesse.entity.mobs.friendly.human.HumanMob;
import necesse.inventory.InventoryItem;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;

public class LotteryRecruitmentExpedition extends SettlerExpedition {

    public LotteryRecruitmentExpedition() {
        this.initDisplayName();
        this.setCategory("recruitment");
    }

    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "lotteryrecruit");
    }

    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "lotteryrecruitunavailable");
    }

    @Override
    public boolean isAvailable(ServerSettlementData data) {
        return this.getSuccessChance(data) > 0.0F;
    }

    @Override
    public float getSuccessChance(ServerSettlementData data) {
        if (data == null) return 0.0F;
        int completedQuests = data.getQuestTiersCompleted();
        // Each completed tier adds 0.06: three tiers give 0.58, and from seven tiers (0.82) the
        // chance is capped at 0.8.
        float baseChance = 0.4F + (completedQuests * 0.06F);
        return Math.min(baseChance, 0.8F);
    }

    @Override
    public int getBaseCost(ServerSettlementData data) {
        // getAvailableRankCount gives 2 to 6. For example, progress on "chieftain" and
        // "piratecaptain" only gives 4 ranks and a cost of 10000.
        int availableRanks = getAvailableRankCount(data);
        switch (availableRanks) {
            case 2: return 750;   //F/D 2种等级
            case 3: return 3000;   //F/D/C 3种等级
            case 4: return 10000;  //F/D/C/B 4种等级
            case 5: return 40000;  //F/D/C/B/A 5种等级
            case 6: return 50000;  //F/D/C/B/A/S 6种等级
            default: return 50000; //默认最大价格
        }
    }

    public static int getAvailableRankCount(ServerSettlementData data) {
        // Each boss check adds one on its own, so progress on "reaper" alone gives 3 ranks even
        // though the pool then holds A rather than C.
        int count = 2; //F/D默认就有
        if (questProgressSuccessChance(data, "chieftain") > 0.0F) count++;
        if (questProgressSuccessChance(data, "piratecaptain") > 0.0F) count++;
        if (questProgressSuccessChance(data, "reaper") > 0.0F) count++;
        if (questProgressSuccessChance(data, "sageandgrit") > 0.0F) count++;
        return count;
    }

    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData data, HumanMob explorer) {
        List<InventoryItem> loot = new ArrayList<>();

        //主要奖励：抽奖圣诞礼物
        loot.add(new InventoryItem("christmaspresent", 1));

        //可选奖励：金币
        if (GameRandom.globalRandom.getChance(0.2f)) {
            int coinAmount = GameRandom.globalRandom.getIntBetween(10000, 100000); //从10000到100000随机
            loot.add(new InventoryItem("coin", coinAmount));

            //日志输出
            System.out.println("抽奖招募：获得额外金币奖励 " + coinAmount);
        }

        return loot;
    }

    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        icons.add(new InventoryItem("christmaspresent"));
        return icons;
    }

    @Override
    public int getTicksToComplete() {
        return GameRandom.globalRandom.getIntBetween(15000, 25000);
    }

    //获取可用的抽奖等级（根据任务进度）
    public static String getAvailableRank(ServerSettlementData data) {
        // Weights act as relative tickets. With only F and D the total is 350, so D comes up about
        // 71% of the time. With all six ranks the total is 1000, making C 40% and S 3%.
        TicketSystemList<String> pool = new TicketSystemList<>()
                .addObject(100, "F") //默认权重
                .addObject(250, "D"); //默认权重

        //检查首领任务进度，解锁对应等级
        if (questProgressSuccessChance(data, "chieftain") > 0.0F) {
            pool.addObject(400, "C");
        }
        if (questProgressSuccessChance(data, "piratecaptain") > 0.0F) {
            pool.addObject(150, "B");
        }
        if (questProgressSuccessChance(data, "reaper") > 0.0F) {
            pool.addObject(70, "A");
        }
        if (questProgressSuccessChance(data, "sageandgrit") > 0.0F) {
            pool.addObject(30, "S");
        }

        if (pool.getTotalTickets() == 0) return null;
        return pool.getRandomObject(GameRandom.globalRandom);
    }
}
