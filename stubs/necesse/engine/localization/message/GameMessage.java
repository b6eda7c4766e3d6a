// Stand-in of the game (stubs/, not the game): a text shown to players.
package necesse.engine.localization.message;

public abstract class GameMessage {
    public abstract String translate();
}
