// Stand-in for the host's CompletionSingleCallAspect: lets a completion fire once; a later success,
// fail or done on the same completion is logged and dropped.
package org.fenlario.core.aspect;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class CompletionSingleCallAspect {
    private static final CLogger logger = Utils.getLogger(CompletionSingleCallAspect.class);
    private static final CompletionSingleCallAspect INSTANCE = new CompletionSingleCallAspect();

    public static CompletionSingleCallAspect aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    private Object once(Object self, AroundClosure closure) {
        if (self instanceof AbstractCompletion && !((AbstractCompletion) self).markCalled()) {
            logger.warn(String.format("completion %s was called already, this call is dropped", self.getClass().getName()));
            return null;
        }
        try {
            return closure.run(new Object[]{self});
        } catch (Throwable t) {
            throw BackupFailer.rethrow(t);
        }
    }

    // Completion.success()
    public Object ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(Object self, AroundClosure closure) {
        return once(self, closure);
    }

    // Completion.fail(ErrorCode)
    public Object ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(Object self, AroundClosure closure) {
        return once(self, closure);
    }

    // ReturnValueCompletion.success(T)
    public Object ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(Object self, AroundClosure closure) {
        return once(self, closure);
    }

    // ReturnValueCompletion.fail(ErrorCode)
    public Object ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(Object self, AroundClosure closure) {
        return once(self, closure);
    }

    // NoErrorCompletion.done()
    public Object ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(Object self, AroundClosure closure) {
        return once(self, closure);
    }
}
