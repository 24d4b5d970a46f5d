// Stand-in for the host's API documentation helpers used by the __example__ methods of API classes.
package org.fenlario.header.message;

import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.UUID;

public class DocUtils {
    public static String createFixedUuid(Class<?> clz) {
        return UUID.nameUUIDFromBytes(clz.getName().getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    public static Timestamp timestamp() {
        return new Timestamp(System.currentTimeMillis());
    }

    /** Now plus the given days, in milliseconds rounded to whole seconds. */
    public static long dateInSecondsAndAddDays(int days) {
        return (System.currentTimeMillis() / 1000 + days * 86400L) * 1000;
    }
}
