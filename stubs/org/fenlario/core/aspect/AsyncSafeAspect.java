// Stand-in for the host's AsyncSafeAspect: runs an @AsyncSafe method; if it throws, the async
// arguments it was given (completion, trigger, message...) are answered with the error.
package org.fenlario.core.aspect;

import java.util.Arrays;
import java.util.Collections;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AsyncSafeAspect {
    private static final AsyncSafeAspect INSTANCE = new AsyncSafeAspect();

    public static AsyncSafeAspect aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    private Object proceed(AroundClosure closure, JoinPoint point) {
        try {
            return closure.run(closure.getState());
        } catch (Throwable t) {
            Object[] args = point == null ? null : point.getArgs();
            if (!BackupFailer.failBackups(args == null ? Collections.emptyList() : Arrays.asList(args), t)) {
                throw BackupFailer.rethrow(t);
            }
            return null;
        }
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(AroundClosure closure, JoinPoint point) {
        return proceed(closure, point);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(AroundClosure closure, JoinPoint point) {
        return proceed(closure, point);
    }
}
