// Stand-in of the game (stubs/, not the game): a level and the mobs in it.
package necesse.level.maps;

import java.util.ArrayList;
import java.util.List;

import necesse.entity.mobs.Mob;

public class Level {
    public final EntityManager entityManager = new EntityManager();

    public static class EntityManager {
        public final List<Mob> mobs = new ArrayList<>();
    }
}
