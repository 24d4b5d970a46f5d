// Stand-in for the host's TimeHelper: the clock the code reads.
package org.fenlario.core.timeout;

public class TimeHelper {
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
