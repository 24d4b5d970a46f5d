/*
 * Flow-error handler that passes a workflow failure on to a completion by calling its fail with
 * the same error code. handle sets the thread context, then routes through the async-backup around
 * advice. The closure of that advice reaches handle_aroundBody0.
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

class VMwareHelper$5 extends FlowErrorHandler {
    /**
     * The completion that receives the failure; it is set once by the constructor.
     */
    private final Completion completion;

    VMwareHelper$5(AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        // Three slots, in order: the handler, the error code and the data, matching the indices
        // the closure reads.
        Object[] os = new Object[3];
        os[0] = this;
        os[1] = errCode;
        os[2] = data;
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new VMwareHelper$5$AjcClosure1(os));
    }

    static final void handle_aroundBody0(VMwareHelper$5 self, ErrorCode errCode, Map data) {
        // Only the error code is forwarded; the data map stops here.
        self.completion.fail(errCode);
    }
}
