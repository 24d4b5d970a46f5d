// Stand-in for the host's Utils: the logger and stop-watch factory.
package org.fenlario.utils;

import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.stopwatch.StopWatch;

public class Utils {
    public static CLogger getLogger(Class<?> clazz) {
        return new CLogger(clazz.getName());
    }

    public static StopWatch getStopWatch() {
        return new StopWatch();
    }
}
