// Stand-in for the host's LogSafeAspect: runs a @LogSafe body; an exception it throws is logged and
// goes no further.
package org.fenlario.core.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class LogSafeAspect {
    private static final CLogger logger = Utils.getLogger(LogSafeAspect.class);
    private static final LogSafeAspect INSTANCE = new LogSafeAspect();

    public static LogSafeAspect aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    private Object safe(String where, AroundClosure closure, Object[] args) {
        try {
            return closure.run(args);
        } catch (Throwable t) {
            logger.warn(String.format("unhandled exception in %s", where), t);
            return null;
        }
    }

    // ChainTask.run(SyncTaskChain)
    public Object ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(Object self, AroundClosure closure) {
        return safe(self.getClass().getName(), closure, new Object[]{self});
    }

    // SyncTask.call()
    public Object ajc$around$org_fenlario_core_aspect_LogSafeAspect$2$2cb68277(Object self, AroundClosure closure) {
        return safe(self.getClass().getName(), closure, new Object[]{self});
    }

    // SyncTask.call()
    public Object ajc$around$org_fenlario_core_aspect_LogSafeAspect$3$512dba2(Object self, AroundClosure closure) {
        return safe(self.getClass().getName(), closure, new Object[]{self});
    }

    // a @LogSafe method
    public Object ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(AroundClosure closure, JoinPoint point) {
        return safe(point == null ? "a log-safe method" : point.toShortString(), closure, closure.getState());
    }
}
