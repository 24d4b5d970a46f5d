// Stand-in for the host's CancelablePeriodicTask: run periodically until run() returns true.
package org.fenlario.core.thread;

import java.util.concurrent.TimeUnit;

import org.fenlario.header.HasThreadContext;

public interface CancelablePeriodicTask extends HasThreadContext {
    boolean run();

    TimeUnit getTimeUnit();

    long getInterval();

    String getName();
}
