// Stand-in for the host's LogSafeAspect: runs a @LogSafe body; an exception it throws is logged and
// goes no further (a chain task that throws also frees its queue and answers what it holds).
package org.fenlario.core.aspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;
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

    // ChainTask.run(SyncTaskChain): a task that throws ends: its error is logged, what it holds
    // (its message, completions) is answered with the error and its queue goes on
    public Object ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(Object self, AroundClosure closure) {
        try {
            return closure.run(new Object[]{self});
        } catch (Throwable t) {
            logger.warn(String.format("unhandled exception in chain task %s", self.getClass().getName()), t);
            List<Object> held = new ArrayList<>(BackupFailer.backupsOf(self));
            for (Object arg : closure.getState()) {
                if (arg instanceof SyncTaskChain) {
                    held.add(arg);
                }
            }
            BackupFailer.failBackups(held, t);
            return null;
        }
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
