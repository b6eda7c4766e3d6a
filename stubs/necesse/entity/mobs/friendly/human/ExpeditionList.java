// Stand-in of the game (stubs/, not the game): one page of the explorer's menu, holding what it is built with.
package necesse.entity.mobs.friendly.human;

import java.util.List;

import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.localization.message.GameMessage;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;

public class ExpeditionList {
    public final GameMessage title;
    public final GameMessage selectMessage;
    public final GameMessage costMessage;
    public final GameMessage showMoreMessage;
    public final ServerSettlementData settlement;
    public final HumanMob mob;
    public final List<SettlerExpedition> expeditions;

    public ExpeditionList(GameMessage title, GameMessage selectMessage, GameMessage costMessage,
                          GameMessage showMoreMessage, ServerSettlementData settlement, HumanMob mob,
                          List<SettlerExpedition> expeditions) {
        this.title = title;
        this.selectMessage = selectMessage;
        this.costMessage = costMessage;
        this.showMoreMessage = showMoreMessage;
        this.settlement = settlement;
        this.mob = mob;
        this.expeditions = expeditions;
    }
}
