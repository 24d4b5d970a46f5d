// Stand-in for the host's StringDSL: uuid helpers.
package org.fenlario.utils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Pattern;

public class StringDSL {
    private static final Pattern UUID_PATTERN = Pattern.compile("^[0-9a-f]{32}$");

    public static boolean isUuid(String s) {
        return s != null && UUID_PATTERN.matcher(s).matches();
    }

    /** A uuid (32 hex digits) fixed by the class name: the same class always gives the same uuid. */
    public static String createFixedUuid(Class<?> clazz) {
        return UUID.nameUUIDFromBytes(clazz.getName().getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
