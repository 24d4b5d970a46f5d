/*
 * Error handler for the share flow in MevocoHostManagerImpl$12: when that flow fails, it reports
 * the error code to the completion it was given. The constructor registers the instance with
 * HasThreadContextAspect. handle first applies SetThreadContextAspect, then hands itself, the
 * error code and the data map to AsyncBackupAspect's around advice as a closure.
 * handle_aroundBody0 holds the actual work.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MevocoHostManagerImpl$12$4 extends FlowErrorHandler {
    
    MevocoHostManagerImpl$12$4(MevocoHostManagerImpl$12 outer, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the handler body runs through the async-backup aspect via the closure
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        AroundClosure closure = new MevocoHostManagerImpl$12$4$AjcClosure1(args);
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, closure);
    }
    
    /**
     * Ignores the data map, so the only outcome the caller sees is completion.fail with the flow's
     * error code.
     */
    static final void handle_aroundBody0(MevocoHostManagerImpl$12$4 handler, ErrorCode errCode, Map data) {
        handler.completion.fail(errCode);
    }
    final MevocoHostManagerImpl$12 outer;
    private final Completion completion;
}
