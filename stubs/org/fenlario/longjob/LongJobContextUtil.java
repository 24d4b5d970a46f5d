// Stand-in for the host's store of a long job's context: kept as JSON in memory by job uuid.
package org.fenlario.longjob;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.fenlario.utils.gson.JSONObjectUtil;

public class LongJobContextUtil {
    private static final Map<String, String> contexts = new ConcurrentHashMap<>();

    public static void saveContext(String jobUuid, Object context) {
        if (jobUuid != null) {
            contexts.put(jobUuid, JSONObjectUtil.toJsonString(context));
        }
    }

    public static <T> T getContext(String jobUuid, Class<T> clz) {
        String json = jobUuid == null ? null : contexts.get(jobUuid);
        return json == null ? null : JSONObjectUtil.toObject(json, clz);
    }
}
