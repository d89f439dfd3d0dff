// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Typed member access on Gson objects, failing with a JsonSyntaxException when missing or of another type.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    private GsonHelper() {}

    private static JsonElement member(JsonObject json, String key) {
        JsonElement e = json.get(key);
        if (e == null) throw new JsonSyntaxException("Missing " + key);
        return e;
    }

    public static JsonObject m_13930_(JsonObject json, String key) {
        JsonElement e = member(json, key);
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected " + key + " to be a JsonObject");
        return e.getAsJsonObject();
    }

    public static JsonArray m_13933_(JsonObject json, String key) {
        JsonElement e = member(json, key);
        if (!e.isJsonArray()) throw new JsonSyntaxException("Expected " + key + " to be a JsonArray");
        return e.getAsJsonArray();
    }

    public static String m_13906_(JsonObject json, String key) {
        JsonElement e = member(json, key);
        if (!e.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + key + " to be a string");
        return e.getAsString();
    }
}
