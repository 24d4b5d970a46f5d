/*
 * Error handler of the detach flow chain. It passes the flow's error to the caller's completion
 * through the thread-context and async-backup aspects. The body ignores the data map and calls
 * completion.fail with the error unchanged.
 */
package org.fenlario.compute.bonding;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class HostNetworkBondingBase$6$4 extends FlowErrorHandler {
    final HostNetworkBondingBase$6 this$1;
    /**
     * Caller's completion; this handler calls only its fail method.
     */
    private final Completion val$completion;

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // Thread context is set before the async-backup aspect runs the handler body.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        // The args array holds the handler, the error code and the data map in slots 0 to 2, in
        // the order AjcClosure1 reads them.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new HostNetworkBondingBase$6$4$AjcClosure1(args));
    }

    /**
     * backup and backups go to FlowErrorHandler, and the thread-context aspect runs after the
     * fields are set.
     */
    HostNetworkBondingBase$6$4(HostNetworkBondingBase$6 outer, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        this.this$1 = outer;
        this.val$completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Handler body, reached through the async-backup aspect
    static final void handle_aroundBody0(HostNetworkBondingBase$6$4 self, ErrorCode errCode, Map data) {
        // The error code from the failed flow reaches the caller unchanged.
        self.val$completion.fail(errCode);
    }
}
