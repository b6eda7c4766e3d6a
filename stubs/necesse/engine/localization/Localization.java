// Stand-in of the game (stubs/, not the game): reads locale/en.lang from the class path, "[category]" lines
// followed by "key=value" lines.
package necesse.engine.localization;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Localization {
    private static Map<String, String> texts;

    /** The text of the key in the category, or null where the language file has none. */
    public static synchronized String translate(String category, String key) {
        if (texts == null) texts = load();
        return texts.get(category + "." + key);
    }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                Localization.class.getResourceAsStream("/locale/en.lang"), StandardCharsets.UTF_8))) {
            String category = "";
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                int equals = line.indexOf('=');
                if (line.startsWith("[") && line.endsWith("]")) {
                    category = line.substring(1, line.length() - 1);
                } else if (equals > 0) {
                    map.put(category + "." + line.substring(0, equals).trim(), line.substring(equals + 1).trim());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return map;
    }
}
