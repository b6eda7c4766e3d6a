// Stand-in of the game (stubs/, not the game): the settlement's data that its team's players share.
package necesse.level.maps.levelData.settlementData;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import necesse.engine.network.server.ServerClient;

public class NetworkSettlementData {
    public final List<ServerClient> teamMembers = new ArrayList<>();

    public Stream<ServerClient> streamTeamMembers() {
        return teamMembers.stream();
    }
}
