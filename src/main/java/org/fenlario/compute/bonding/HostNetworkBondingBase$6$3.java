/*
 * Done handler of the detach flow chain. It reports success to the caller's completion through the
 * thread-context and async-backup aspects. The body ignores the flow data map and only calls
 * completion.success().
 */
package org.fenlario.compute.bonding;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class HostNetworkBondingBase$6$3 extends FlowDoneHandler {
    final HostNetworkBondingBase$6 this$1;
    /**
     * Caller's completion; this handler calls only its success method.
     */
    private final Completion val$completion;

    @Override
    public void handle(Map data) {
        // Thread context is set before the async-backup aspect runs the handler body.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        // The args array holds the handler in slot 0 and the data map in slot 1, which AjcClosure1
        // reads.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new HostNetworkBondingBase$6$3$AjcClosure1(args));
    }

    /**
     * backup and backups go to FlowDoneHandler; the thread-context aspect runs after construction.
     */
    HostNetworkBondingBase$6$3(HostNetworkBondingBase$6 outer, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        this.this$1 = outer;
        this.val$completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Handler body, reached through the async-backup aspect
    static final void handle_aroundBody0(HostNetworkBondingBase$6$3 self, Map data) {
        self.val$completion.success();
    }
}
