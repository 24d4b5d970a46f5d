// Stand-in for the host's StopWatch: measures the milliseconds between start and stop.
package org.fenlario.utils.stopwatch;

public class StopWatch {
    private long start;
    private long end;

    public void start() {
        start = System.currentTimeMillis();
        end = 0;
    }

    public void stop() {
        end = System.currentTimeMillis();
    }

    public long getLapse() {
        return (end == 0 ? System.currentTimeMillis() : end) - start;
    }
}
