// Stand-in for the host's ApiTimeoutManager: the timeout of a message or agent command class, from
// the system property "apiTimeout.<class name>" (e.g. 30m, 10s, 2h, or milliseconds), else the default
// the caller gives.
package org.fenlario.core.timeout;

import java.util.concurrent.TimeUnit;

public class ApiTimeoutManager {
    /** Default timeout of a message sent over the bus (system property apiTimeout.default). */
    public long getTimeout() {
        return parse(System.getProperty("apiTimeout.default", "30m"));
    }

    public long getTimeout(Class<?> clz, String defaultTimeout) {
        return parse(System.getProperty("apiTimeout." + clz.getName(), defaultTimeout));
    }

    public long getTimeout(Class<?> clz, long defaultTimeout) {
        String v = System.getProperty("apiTimeout." + clz.getName());
        return v == null ? defaultTimeout : parse(v);
    }

    static long parse(String v) {
        v = v.trim();
        char unit = v.charAt(v.length() - 1);
        if (Character.isDigit(unit)) {
            return Long.parseLong(v);
        }
        long n = Long.parseLong(v.substring(0, v.length() - 1).trim());
        switch (unit) {
            case 's':
                return TimeUnit.SECONDS.toMillis(n);
            case 'm':
                return TimeUnit.MINUTES.toMillis(n);
            case 'h':
                return TimeUnit.HOURS.toMillis(n);
            case 'd':
                return TimeUnit.DAYS.toMillis(n);
            default:
                throw new IllegalArgumentException("invalid timeout " + v);
        }
    }
}
