// Stand-in for Minecraft 1.20.1's GsonHelper: only the members this mod and its stand-ins call.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.function.Predicate;

public final class GsonHelper {

    private GsonHelper() {
    }

    private static JsonElement member(JsonObject json, String name, String type, Predicate<JsonElement> isType) {
        JsonElement el = json.get(name);
        if (el == null) {
            throw new JsonSyntaxException("Missing " + name + ", expected to find " + type);
        }
        if (!isType.test(el)) {
            throw new JsonSyntaxException("Expected " + name + " to be " + type + ", was " + el);
        }
        return el;
    }

    /** getAsJsonArray */
    public static JsonArray m_13933_(JsonObject json, String name) {
        return member(json, name, "a JsonArray", JsonElement::isJsonArray).getAsJsonArray();
    }

    /** getAsInt */
    public static int m_13927_(JsonObject json, String name) {
        return member(json, name, "an int", el -> el.isJsonPrimitive() && el.getAsJsonPrimitive().isNumber()).getAsInt();
    }

    /** getAsInt with a default for an absent member */
    public static int m_13824_(JsonObject json, String name, int fallback) {
        return json.has(name) ? m_13927_(json, name) : fallback;
    }

    /** getAsJsonObject */
    public static JsonObject m_13930_(JsonObject json, String name) {
        return member(json, name, "a JsonObject", JsonElement::isJsonObject).getAsJsonObject();
    }

    /** getAsString */
    public static String m_13906_(JsonObject json, String name) {
        return member(json, name, "a string", JsonElement::isJsonPrimitive).getAsString();
    }
}
