/*
 * Replaces the explorer's offered expeditions with one menu that lists every explorer expedition
 * from the registry, followed by every recruitment expedition. The advice runs after the original
 * method and discards its result. It does this only when the explorer has server-side settlement
 * data and stands within that settlement. Otherwise the original list is returned untouched.
 */
package mod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.localization.message.LocalMessage;
import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.engine.registries.ExpeditionMissionRegistry;
import necesse.entity.mobs.friendly.human.ExpeditionList;
import necesse.entity.mobs.friendly.human.humanShop.ExplorerHumanMob;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;

import net.bytebuddy.asm.Advice;

@ModMethodPatch(
    target = ExplorerHumanMob.class,
    name = "getPossibleExpeditions",
    arguments = {}
)
public class ExplorerGetPossibleExpeditionsPatch {

    @Advice.OnMethodExit
    static void onExit(
            @Advice.This ExplorerHumanMob mob,
            @Advice.Return(readOnly = false) List returnValue
    ) {
        ServerSettlementData settlerSettlementData = mob.getSettlerSettlementServerData();
        // This check keeps the original result when there is no settlement data or the explorer is
        // outside the settlement, and no menu is built.
        if (settlerSettlementData == null || !mob.isSettlerWithinSettlement(settlerSettlementData.networkData)) {
            return;
        }

        List<SettlerExpedition> allExpeditions = new ArrayList<>();

        //添加原版探险
        allExpeditions.addAll(ExpeditionMissionRegistry.explorerExpeditionIDs.stream()
                .map(ExpeditionMissionRegistry::getExpedition)
                .collect(Collectors.toList()));

        //添加招募拓展的探险
        allExpeditions.addAll(RecruitmentManager.getRecruitmentExpeditions());

        //创建包含所有探险的探险菜单
        ExpeditionList result = new ExpeditionList(
                new LocalMessage("ui", "explorerexpeditions"),
                new LocalMessage("ui", "explorerselectexp"),
                new LocalMessage("ui", "explorerexpcost"),
                new LocalMessage("ui", "explorershowmore"),
                settlerSettlementData,
                mob,
                allExpeditions
        );

        //替换返回值
        returnValue = Collections.singletonList(result);
    }
}
