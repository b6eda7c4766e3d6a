// Stand-in of the game (stubs/, not the game): a text named by category and key in the language file.
package necesse.engine.localization.message;

import necesse.engine.localization.Localization;

public class LocalMessage extends GameMessage {
    public final String category;
    public final String key;
    private final String[] replacements;

    /** replacements come in pairs: a name, then the text that goes where the value holds "<name>". */
    public LocalMessage(String category, String key, String... replacements) {
        this.category = category;
        this.key = key;
        this.replacements = replacements;
    }

    @Override
    public String translate() {
        String text = Localization.translate(category, key);
        if (text == null) return category + "." + key;
        for (int i = 0; i + 1 < replacements.length; i += 2) {
            text = text.replace("<" + replacements[i] + ">", replacements[i + 1]);
        }
        return text;
    }
}
