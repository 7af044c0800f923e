// Part of the stand-in MDVR behind the vendor device SDK stand-in: the two rules of its
// configuration tree, GET by "?"-marked paths and SET by deep merge.
package standin.mdvr;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class JsonTree {
    private JsonTree() {
    }

    /**
     * The parts of stored that request marks with "?", under the same path. Arrays are answered
     * by position; an empty object in a request array stands for "not asked" and is answered with
     * an empty object, so the caller's indexes still line up. Returns null when nothing matched.
     */
    static JsonElement answer(JsonElement request, JsonElement stored) {
        if (stored == null || stored.isJsonNull()) {
            return null;
        }
        if (request.isJsonPrimitive()) {
            return "?".equals(request.getAsString()) ? stored.deepCopy() : null;
        }
        if (request.isJsonObject() && stored.isJsonObject()) {
            JsonObject result = new JsonObject();
            for (Map.Entry<String, JsonElement> e : request.getAsJsonObject().entrySet()) {
                JsonElement part = answer(e.getValue(), stored.getAsJsonObject().get(e.getKey()));
                if (part != null) {
                    result.add(e.getKey(), part);
                }
            }
            return result.size() == 0 ? null : result;
        }
        if (request.isJsonArray() && stored.isJsonArray()) {
            JsonArray req = request.getAsJsonArray();
            JsonArray have = stored.getAsJsonArray();
            JsonArray result = new JsonArray();
            boolean any = false;
            for (int i = 0; i < req.size() && i < have.size(); i++) {
                JsonElement part = isEmptyObject(req.get(i)) ? null : answer(req.get(i), have.get(i));
                any |= part != null;
                result.add(part == null ? new JsonObject() : part);
            }
            return any ? result : null;
        }
        return null;
    }

    /**
     * Merges patch into target and returns the merged value. Objects merge key by key, arrays
     * element by element (an empty object leaves that element as it is, elements past the end
     * are appended, elements past the patch's end are kept); anything else replaces.
     */
    static JsonElement merge(JsonElement target, JsonElement patch) {
        if (patch == null || patch.isJsonNull()) {
            return target;
        }
        if (target != null && target.isJsonObject() && patch.isJsonObject()) {
            JsonObject t = target.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : patch.getAsJsonObject().entrySet()) {
                t.add(e.getKey(), merge(t.get(e.getKey()), e.getValue()));
            }
            return t;
        }
        if (target != null && target.isJsonArray() && patch.isJsonArray()) {
            JsonArray t = target.getAsJsonArray();
            JsonArray p = patch.getAsJsonArray();
            for (int i = 0; i < p.size(); i++) {
                if (i < t.size()) {
                    if (!isEmptyObject(p.get(i))) {
                        t.set(i, merge(t.get(i), p.get(i)));
                    }
                } else {
                    t.add(p.get(i).deepCopy());
                }
            }
            return t;
        }
        // a number field keeps its type, as the device parses what it is sent: "0.0" stores 0
        if (target != null && target.isJsonPrimitive() && target.getAsJsonPrimitive().isNumber()
                && patch.isJsonPrimitive() && patch.getAsJsonPrimitive().isString()) {
            try {
                double d = Double.parseDouble(patch.getAsString());
                boolean whole = target.getAsString().matches("-?\\d+");
                return whole ? new JsonPrimitive((long) d) : new JsonPrimitive(d);
            } catch (NumberFormatException e) {
                return patch.deepCopy();
            }
        }
        return patch.deepCopy();
    }

    static boolean isEmptyObject(JsonElement e) {
        return e != null && e.isJsonObject() && e.getAsJsonObject().size() == 0;
    }

    /** The element at a dotted path such as "MDVR.PORT.PORTLIST", or null. */
    static JsonElement at(JsonElement root, String path) {
        JsonElement cur = root;
        for (String key : path.split("\\.")) {
            if (cur == null || !cur.isJsonObject()) {
                return null;
            }
            cur = cur.getAsJsonObject().get(key);
        }
        return cur;
    }
}
