// Stand-in for the host's PeriodicTask: run every getInterval() getTimeUnit() by ThreadFacade.
package org.fenlario.core.thread;

import java.util.concurrent.TimeUnit;

import org.fenlario.header.HasThreadContext;

public interface PeriodicTask extends Runnable, HasThreadContext {
    TimeUnit getTimeUnit();

    long getInterval();

    String getName();
}
