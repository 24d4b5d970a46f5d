// Stand-in for the host's ExceptionSafeAspect: runs an @ExceptionSafe body; an exception it throws
// is logged and goes no further.
package org.fenlario.core.aspect;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class ExceptionSafeAspect {
    private static final CLogger logger = Utils.getLogger(ExceptionSafeAspect.class);
    private static final ExceptionSafeAspect INSTANCE = new ExceptionSafeAspect();

    public static ExceptionSafeAspect aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    private Object safe(AroundClosure closure) {
        try {
            return closure.run(closure.getState());
        } catch (Throwable t) {
            logger.warn("unhandled exception in an exception-safe method", t);
            return null;
        }
    }

    public Object ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$8dc21a5f(AroundClosure closure) {
        return safe(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$e7b02747(AroundClosure closure) {
        return safe(closure);
    }
}
