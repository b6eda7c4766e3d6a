// Stand-in of the game (stubs/, not the game): the explorer, who is sent on the game's explorer expeditions.
package necesse.entity.mobs.friendly.human.humanShop;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.localization.message.LocalMessage;
import necesse.engine.registries.ExpeditionMissionRegistry;
import necesse.entity.mobs.friendly.human.ExpeditionList;
import necesse.entity.mobs.friendly.human.HumanMob;
import necesse.level.maps.levelData.settlementData.NetworkSettlementData;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;

public class ExplorerHumanMob extends HumanMob {
    /** The settlement whose area the explorer stands in, null outside every settlement. */
    public NetworkSettlementData standingIn;

    public ExplorerHumanMob(String displayName, ServerSettlementData settlement) {
        super(displayName, settlement);
        standingIn = settlement.networkData;
    }

    public boolean isSettlerWithinSettlement(NetworkSettlementData settlement) {
        return settlement != null && settlement == standingIn;
    }

    public boolean canDoExpedition(SettlerExpedition expedition) {
        return ExpeditionMissionRegistry.explorerExpeditionIDs.contains(expedition.getID());
    }

    public List<ExpeditionList> getPossibleExpeditions() {
        return Collections.singletonList(new ExpeditionList(
                new LocalMessage("ui", "explorerexpeditions"),
                new LocalMessage("ui", "explorerselectexp"),
                new LocalMessage("ui", "explorerexpcost"),
                new LocalMessage("ui", "explorershowmore"),
                getSettlerSettlementServerData(),
                this,
                ExpeditionMissionRegistry.explorerExpeditionIDs.stream()
                        .map(ExpeditionMissionRegistry::getExpedition)
                        .collect(Collectors.toList())));
    }
}
