// Stand-in of the game (stubs/, not the game): the registered expeditions, their IDs and category names.
package necesse.engine.registries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.localization.message.GameMessage;

public class ExpeditionMissionRegistry {
    public static final Map<String, GameMessage> categoryDisplayNames = new HashMap<>();
    /** The IDs of the game's own explorer expeditions. */
    public static final List<Integer> explorerExpeditionIDs = new ArrayList<>();
    private static final List<String> stringIDs = new ArrayList<>();
    private static final List<SettlerExpedition> expeditions = new ArrayList<>();

    public static int registerExpedition(String stringID, SettlerExpedition expedition) {
        expedition.setID(expeditions.size());
        stringIDs.add(stringID);
        expeditions.add(expedition);
        return expedition.getID();
    }

    public static SettlerExpedition getExpedition(int id) {
        return id >= 0 && id < expeditions.size() ? expeditions.get(id) : null;
    }

    public static int getExpeditionID(String stringID) {
        return stringIDs.indexOf(stringID);
    }
}
