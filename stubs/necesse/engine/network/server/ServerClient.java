// Stand-in of the game (stubs/, not the game): a connected player; chat messages sent to it are kept in order.
package necesse.engine.network.server;

import java.util.ArrayList;
import java.util.List;

import necesse.engine.localization.message.GameMessage;

public class ServerClient {
    public final String name;
    public final List<String> chatMessages = new ArrayList<>();

    public ServerClient(String name) {
        this.name = name;
    }

    public void sendChatMessage(GameMessage message) {
        chatMessages.add(message.translate());
    }
}
