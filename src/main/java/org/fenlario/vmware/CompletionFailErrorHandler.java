/*
 * Turns a workflow error into a failed Completion. handle runs a before advice and then an around
 * advice on this handler, giving the latter a CompletionFailErrorClosure whose run calls
 * failCompletionBody. That method passes the error code on to the stored completion's fail, so the
 * completion's own failure handling runs inside the around advice.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class CompletionFailErrorHandler extends FlowErrorHandler {
    final private Completion completion;
    final private ESXHost esxHost;

    CompletionFailErrorHandler(ESXHost esxHost, AsyncBackup rollback, AsyncBackup[] rollbacks, Completion completion) {
        super(rollback, rollbacks);
        this.esxHost = esxHost;
        this.completion = completion;
        // Called after both fields are assigned, so the construction advice sees a fully
        // initialised handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // thread context and async backup advice wrap the actual handler body
    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new CompletionFailErrorClosure(new Object[]{this, errCode, data}));
    }

    static final void failCompletionBody(CompletionFailErrorHandler handler, ErrorCode errCode, Map data) {
        // Only errCode reaches the completion; the data map goes no further than this method.
        handler.completion.fail(errCode);
    }
}
