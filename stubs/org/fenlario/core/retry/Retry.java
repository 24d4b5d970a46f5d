// Stand-in for the host's a call retried as its @RetryCondition says.
package org.fenlario.core.retry;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import org.fenlario.header.exception.CloudRuntimeException;

public abstract class Retry<T> {
    protected abstract T call();

    public T run() {
        int times = 5;
        int interval = 1;
        Class[] onExceptions = {};
        try {
            Method m = getClass().getDeclaredMethod("call");
            RetryCondition cond = m.getAnnotation(RetryCondition.class);
            if (cond != null) {
                times = cond.times();
                interval = cond.interval();
                onExceptions = cond.onExceptions();
            }
        } catch (NoSuchMethodException e) {
            // a call() inherited unchanged keeps the defaults
        }

        RuntimeException last = null;
        for (int i = 0; i < times; i++) {
            try {
                return call();
            } catch (RuntimeException e) {
                if (!retriable(e, onExceptions)) {
                    throw e;
                }
                last = e;
                try {
                    TimeUnit.SECONDS.sleep(interval);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    throw new CloudRuntimeException(ie);
                }
            }
        }
        throw last;
    }

    private static boolean retriable(Throwable t, Class[] onExceptions) {
        if (onExceptions.length == 0) {
            return true;
        }
        for (Class c : onExceptions) {
            if (c.isInstance(t)) {
                return true;
            }
        }
        return false;
    }
}
