// Stand-in for the Tanx ad SDK common internals (renamed app.common.ad, not served).
package app.common.ad;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ParamsExtractor {
    private ParamsExtractor() {
    }

    /** The top-level values of the JSON object as strings (null for no object). */
    public static Map<String, String> toMap(JSONObject json) {
        if (json == null) return null;
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return map;
    }
}
