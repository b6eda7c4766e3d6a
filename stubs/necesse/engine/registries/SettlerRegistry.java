// Stand-in of the game (stubs/, not the game): the kinds of settlers, by string ID.
package necesse.engine.registries;

import java.util.HashMap;
import java.util.Map;

import necesse.level.maps.levelData.settlementData.settler.Settler;

public class SettlerRegistry {
    private static final Map<String, Settler> settlers = new HashMap<>();

    public static void registerSettler(String stringID, Settler settler) {
        settlers.put(stringID, settler);
    }

    public static Settler getSettler(String stringID) {
        return settlers.get(stringID);
    }
}
