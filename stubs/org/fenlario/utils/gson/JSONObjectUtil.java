// Stand-in for the host's JSONObjectUtil: JSON to and from objects, on Gson.
package org.fenlario.utils.gson;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

public class JSONObjectUtil {
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeSpecialFloatingPointValues().create();

    public static String toJsonString(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T toObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    @SuppressWarnings("unchecked")
    public static <T, C extends Collection> C toCollection(String json, Class<C> collectionClass, Class<T> elementClass) {
        return (C) gson.fromJson(json, TypeToken.getParameterized(collectionClass, elementClass).getType());
    }

    public static <T> List<T> toList(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
