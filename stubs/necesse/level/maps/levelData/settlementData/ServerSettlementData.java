// Stand-in of the game (stubs/, not the game): a settlement, its level, its residents and its completed quest
// tiers.
package necesse.level.maps.levelData.settlementData;

import java.util.ArrayList;
import java.util.List;

import necesse.level.maps.Level;

public class ServerSettlementData {
    public final NetworkSettlementData networkData = new NetworkSettlementData();
    public final List<LevelSettler> settlers = new ArrayList<>();
    /** The string IDs of the quest tiers the settlement has completed. */
    public final List<String> completedQuestTiers;
    private final Level level = new Level();

    public ServerSettlementData(List<String> completedQuestTiers) {
        this.completedQuestTiers = completedQuestTiers;
    }

    public int getQuestTiersCompleted() {
        return completedQuestTiers.size();
    }

    public Level getLevel() {
        return level;
    }

    public void moveIn(LevelSettler settler) {
        settlers.add(settler);
    }
}
