// Stand-in for the host's TimeUtils: date conversions.
package org.fenlario.utils;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.Date;

public class TimeUtils {
    public static OffsetDateTime offsetDateTimeOf(Date date) {
        return date == null ? null : OffsetDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
    }

    public static OffsetDateTime offsetDateTimeOf(long epochMillis) {
        return OffsetDateTime.ofInstant(java.time.Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault());
    }
}
