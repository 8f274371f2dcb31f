package com.torronex.playerv2;

import java.util.HashMap;
import java.util.Map;

/**
 * The tags of the track the native player reads (Player.getMetadataFromFile): parse takes the
 * player's key/value map.
 */
public class Metadata {
    private final Map<String, String> values = new HashMap<>();

    /**
     * Takes the entries of the player's map; false when it holds none.
     */
    public boolean parse(HashMap<?, ?> map) {
        values.clear();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                values.put(entry.getKey().toString(), entry.getValue().toString());
            }
        }
        return !values.isEmpty();
    }

    /** The value of a tag, or null. */
    public String getString(String key) {
        return values.get(key);
    }
}
