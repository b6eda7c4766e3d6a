/*
 * Runs after ExpeditionMission.endMission and, for successful recruitment expeditions, turns one
 * marker item in the mob's work inventory into a new equipped settler. The mission's private
 * success and expedition fields are read by reflection. The expedition's type picks the marker
 * item and the gear set. spawnRecruitedSettler creates a guard settler wearing that gear and moves
 * it in, and one marker is removed only after that spawn succeeds. The lottery type instead draws
 * a rank, loads the rank's gear from "lotterypools" localization strings and announces the result
 * to the settlement's team.
 */
package mod;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import necesse.engine.localization.Localization;
import necesse.engine.localization.message.LocalMessage;
import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.engine.network.server.ServerClient;
import necesse.engine.registries.SettlerRegistry;
import necesse.engine.util.GameRandom;
import necesse.entity.mobs.Mob;
import necesse.entity.mobs.friendly.human.HumanMob;
import necesse.entity.mobs.friendly.human.humanShop.explorerMission.ExpeditionMission;
import necesse.inventory.InventoryItem;
import necesse.level.maps.levelData.settlementData.LevelSettler;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;
import necesse.level.maps.levelData.settlementData.settler.Settler;
import necesse.level.maps.levelData.settlementData.settler.SettlerMob;

import net.bytebuddy.asm.Advice;

@ModMethodPatch(
        target = ExpeditionMission.class,
        name = "endMission",
        arguments = {HumanMob.class}
)
public class GuardRecruitmentMissionPatch {
    @Advice.OnMethodExit
    static void onExit(@Advice.This Object missionObj, @Advice.Argument(0) HumanMob mob) {
        try {
            //使用反射获取私有字段
            Field successField = missionObj.getClass().getDeclaredField("success");
            Field expeditionField = missionObj.getClass().getDeclaredField("expedition");

            successField.setAccessible(true);
            expeditionField.setAccessible(true);

            boolean success = (Boolean) successField.get(missionObj);
            Object expeditionObj = expeditionField.get(missionObj);

            // A failed mission leaves the inventory and the settlement untouched.
            if (success) {
                //按探险类型分别处理
                if (expeditionObj instanceof GuardRecruitmentExpedition) {
                    if (hasMarkerItem(mob, "ironsword")) {
                        boolean spawnSuccess = spawnRecruitedSettler(mob, getGuardEquipment(), "守卫");
                        // The marker is removed only after a successful spawn, so a failed spawn
                        // keeps the marker.
                        if (spawnSuccess) {
                            removeMarkerItem(mob, "ironsword");
                        }
                    }
                } else if (expeditionObj instanceof SoldierRecruitmentExpedition) {
                    if (hasMarkerItem(mob, "reanimationbow")) {
                        boolean spawnSuccess = spawnRecruitedSettler(mob, getSoldierEquipment(), "士兵");
                        if (spawnSuccess) {
                            removeMarkerItem(mob, "reanimationbow");
                        }
                    }
                } else if (expeditionObj instanceof ThiefRecruitmentExpedition) {
                    if (hasMarkerItem(mob, "captorsshortbow")) {
                        boolean spawnSuccess = spawnRecruitedSettler(mob, getThiefEquipment(), "盗贼");
                        if (spawnSuccess) {
                            removeMarkerItem(mob, "captorsshortbow");
                        }
                    }
                } else if (expeditionObj instanceof VeteranRecruitmentExpedition) {
                    if (hasMarkerItem(mob, "agedchampionsword")) {
                        boolean spawnSuccess = spawnRecruitedSettler(mob, getVeteranEquipment(), "历战王");
                        if (spawnSuccess) {
                            removeMarkerItem(mob, "agedchampionsword");
                        }
                    }
                } else if (expeditionObj instanceof CowboyRecruitmentExpedition) {
                    if (hasMarkerItem(mob, "sixshooter")) {
                        boolean spawnSuccess = spawnRecruitedSettler(mob, getCowboyEquipment(), "牛仔");
                        if (spawnSuccess) {
                            removeMarkerItem(mob, "sixshooter");
                        }
                    }
                } else if (expeditionObj instanceof LotteryRecruitmentExpedition) {
                    if (hasMarkerItem(mob, "christmaspresent")) {
                        //获取抽奖等级
                        String rank = LotteryRecruitmentExpedition.getAvailableRank(mob.getSettlerSettlementServerData());
                        if (rank != null) {
                            List<InventoryItem> equipment = getLotteryEquipment(rank);
                            // A null set means the rank's count or one of the chosen entry's four
                            // gear strings could not be read, so the marker is kept and nothing
                            // spawns.
                            if (equipment != null) {
                                boolean spawnSuccess = spawnRecruitedSettler(mob, equipment, "抽奖-" + rank);
                                if (spawnSuccess) {
                                    removeMarkerItem(mob, "christmaspresent");

                                    //向队伍成员发送聊天消息
                                    ServerSettlementData settlement = mob.getSettlerSettlementServerData();
                                    if (settlement != null && settlement.networkData != null) {
                                        List<ServerClient> clients = settlement.networkData.streamTeamMembers().collect(Collectors.toList());

                                        //随机选择消息1-8
                                        int messageNumber = GameRandom.globalRandom.getIntBetween(1, 8);
                                        String messageKey = "lotterymessage" + messageNumber;

                                        //发送聊天消息给所有客户端
                                        for (ServerClient client : clients) {
                                            if (client != null) {
                                                client.sendChatMessage(new LocalMessage(
                                                        "recruitment", //本地化分类
                                                        messageKey, //消息键（lotterymessage1 到 lotterymessage8）
                                                        new String[]{ //参数
                                                                "settler", mob.getDisplayName(),
                                                                "rank", rank
                                                        }
                                                ));
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            //没有获取到等级，不发送消息
                            System.out.println("绝地探险：没有可用的等级");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Because this advice runs on exit, endMission's own work is already done, and any
            // exception from the branches above is only logged with its message.
            System.err.println("招募任务处理错误: " + e.getMessage());
        }
    }

    // Each equipment helper returns four items in a fixed order of head, chest, feet and weapon,
    // which applyEquipmentSet places in slots 0, 1, 2 and 6.
    public static List<InventoryItem> getGuardEquipment() {
        return Arrays.asList(
                new InventoryItem("ironhelmet"),
                new InventoryItem("ironchestplate"),
                new InventoryItem("ironboots"),
                new InventoryItem("ironsword")
        );
    }

    public static List<InventoryItem> getSoldierEquipment() {
        return Arrays.asList(
                new InventoryItem("soldierhelmet"),
                new InventoryItem("soldierchestplate"),
                new InventoryItem("soldierboots"),
                new InventoryItem("reanimationbow")
        );
    }

    public static List<InventoryItem> getThiefEquipment() {
        return Arrays.asList(
                new InventoryItem("thiefscowl"),
                new InventoryItem("thiefscloak"),
                new InventoryItem("thiefsboots"),
                new InventoryItem("captorsshortbow")
        );
    }

    public static List<InventoryItem> getVeteranEquipment() {
        return Arrays.asList(
                new InventoryItem("agedchampionhelmet"),
                new InventoryItem("agedchampionchestplate"),
                new InventoryItem("agedchampiongreaves"),
                new InventoryItem("agedchampionsword")
        );
    }

    public static List<InventoryItem> getCowboyEquipment() {
        return Arrays.asList(
                new InventoryItem("gunslingerhat"),
                new InventoryItem("gunslingervest"),
                new InventoryItem("gunslingerboots"),
                new InventoryItem("sixshooter")
        );
    }

    // Returns true only when the settlement exists, the "guard" settler entry yields a HumanMob
    // and no step throws. Every recruit is built from the "guard" entry; only the equipment list
    // tells the kinds apart. Any false return leaves the marker with the caller.
    public static boolean spawnRecruitedSettler(HumanMob mob, List<InventoryItem> equipment, String settlerType) {
        try {
            ServerSettlementData settlement = mob.getSettlerSettlementServerData();
            if (settlement == null) return false;

            Settler settler = SettlerRegistry.getSettler("guard");
            if (settler == null) return false;

            SettlerMob settlerMob = settler.getNewSettlerMob(settlement);
            if (settlerMob == null) return false;

            Mob generatedMob = settlerMob.getMob();
            if (!(generatedMob instanceof HumanMob)) return false;

            HumanMob human = (HumanMob) generatedMob;
            applyEquipmentSet(human, equipment);
            settlerMob.setSettlerSeed(GameRandom.globalRandom.nextInt(), true);
            // The mob is placed where the explorer stands and added to the level first, then moved
            // in as a settler. Both steps are needed for a working resident.
            generatedMob.setPos(mob.x, mob.y, true);
            settlement.getLevel().entityManager.mobs.add(generatedMob);

            // Wrapping the settler mob in a LevelSettler binds it to this settlement, so moveIn
            // can register it as a resident.
            LevelSettler levelSettler = new LevelSettler(settlement, settlerMob);
            settlement.moveIn(levelSettler);

            return true;
        } catch (Exception e) {
            System.err.println("生成定居者失败: " + e.getMessage());
            return false;
        }
    }

    // A list with fewer than four items changes nothing, and items after the fourth are never
    // used. For example, a lottery set of four IDs fills head, chest, feet and weapon slot 6.
    public static void applyEquipmentSet(HumanMob human, List<InventoryItem> equipment) {
        try {
            if (equipment.size() >= 4) {
                human.equipmentInventory.setItem(0, equipment.get(0)); // 头部
                human.equipmentInventory.setItem(1, equipment.get(1)); // 躯干
                human.equipmentInventory.setItem(2, equipment.get(2)); // 脚部
                human.equipmentInventory.setItem(6, equipment.get(3)); // 武器

                // Buffs and stats are recomputed only after all four slots are set.
                human.equipmentBuffManager.updateAll();
                human.updateStats(true);
            }
        } catch (Exception e) {
            System.err.println("应用装备失败: " + e.getMessage());
        }
    }

    //标记物品检查
    public static boolean hasMarkerItem(HumanMob mob, String itemId) {
        // Matching is by the item's string ID, so any stack of that item counts whatever its
        // amount.
        for (InventoryItem item : mob.getWorkInventory().items()) {
            if (item != null && itemId.equals(item.item.getStringID())) {
                return true;
            }
        }
        return false;
    }

    //移除一个标记物品（一个一个消耗）
    public static void removeMarkerItem(HumanMob mob, String itemId) {
        try {
            // Only the first matching stack is touched, and only by one unit: a stack of 3 becomes
            // 2, and a stack of 1 is set to amount 0.
            for (InventoryItem item : mob.getWorkInventory().items()) {
                if (item != null && itemId.equals(item.item.getStringID())) {
                    //每次只移除一个物品
                    if (item.getAmount() > 1) {
                        //如果数量大于1，减少数量
                        item.setAmount(item.getAmount() - 1);
                    } else {
                        //如果数量等于1，移除整个物品栈
                        item.setAmount(0);
                    }
                    // The dirty mark and the update packet happen only when a marker was actually
                    // consumed, at most once per call.
                    mob.getWorkInventory().markDirty();
                    mob.sendWorkUpdatePacket();
                    break; //只消耗一个
                }
            }
        } catch (Exception e) {
            System.err.println("移除标记物品失败: " + e.getMessage());
        }
    }

    //抽奖装备获取方法
    public static List<InventoryItem> getLotteryEquipment(String rank) {
        // Reads a count for the rank, such as key "lottery.b.count" for rank "B". With a count of
        // 3, an index from 1 to 3 is drawn, say 2, and the four gear IDs come from
        // "lottery.b.2.helmet", ".bodyarmor", ".boots" and ".weapon". A null string, a
        // non-positive count or any exception yields null.
        try {
            //获取对应等级的总数量
            String countKey = "lottery." + rank.toLowerCase() + ".count";
            String countStr = getLocalizedString(countKey);
            if (countStr == null) return null;

            // A count string that is not an integer throws NumberFormatException, which the catch
            // turns into null.
            int count = Integer.parseInt(countStr);
            if (count <= 0) return null;

            //随机选择一个数字
            int selected = GameRandom.globalRandom.getIntBetween(1, count);

            String prefix = "lottery." + rank.toLowerCase() + "." + selected;
            String helmet = getLocalizedString(prefix + ".helmet");
            String bodyarmor = getLocalizedString(prefix + ".bodyarmor");
            String boots = getLocalizedString(prefix + ".boots");
            String weapon = getLocalizedString(prefix + ".weapon");

            if (helmet == null || bodyarmor == null || boots == null || weapon == null) {
                return null;
            }

            return Arrays.asList(
                    new InventoryItem(helmet),
                    new InventoryItem(bodyarmor),
                    new InventoryItem(boots),
                    new InventoryItem(weapon)
            );

        } catch (Exception e) {
            System.err.println("获取抽奖装备失败: " + e.getMessage());
            return null;
        }
    }

    //获取本地化字符串
    public static String getLocalizedString(String key) {
        // Looks the key up in the "lotterypools" category. An exception from translate becomes
        // null; any other return value is passed through as given.
        try {
            //使用翻译系统获取本地化字符串
            return Localization.translate("lotterypools", key);
        } catch (Exception e) {
            return null;
        }
    }
}
