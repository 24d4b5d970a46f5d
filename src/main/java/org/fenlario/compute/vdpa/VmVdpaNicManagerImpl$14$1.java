/*
 * Completion for the vDPA sync started by the flow step VmVdpaNicManagerImpl$14. On success or
 * failure it logs the host uuid and name, then advances the flow trigger, so a failed sync never
 * stops the flow. Each callback passes through two around advices in a fixed order. success() goes
 * through the AsyncBackup advice, AjcClosure3, success_aroundBody2, the CompletionSingleCall
 * advice, AjcClosure1 and success_aroundBody0. fail() takes the same route through AjcClosure7,
 * fail_aroundBody6, AjcClosure5 and fail_aroundBody4. The HasThreadContext advice runs at
 * construction, and the SetThreadContext advice runs before each callback.
 */
package org.fenlario.compute.vdpa;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostInventory;

class VmVdpaNicManagerImpl$14$1 extends Completion {
    VmVdpaNicManagerImpl$14$1(VmVdpaNicManagerImpl$14 outer, AsyncBackup one, AsyncBackup[] others, HostInventory host, FlowTrigger trigger) {
        super(one, others);
        this.outer = outer;
        this.host = host;
        this.trigger = trigger;
        // Runs after the fields are assigned, so the advice sees a fully built completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final VmVdpaNicManagerImpl$14 outer;
    private final HostInventory host;
    private final FlowTrigger trigger;

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // One slot is enough, since success() has no argument and the closure needs only the
        // completion.
        Object[] os = new Object[1];
        os[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new VmVdpaNicManagerImpl$14$1$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 1 carries the ErrorCode, and the fail closures read it from state[1].
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new VmVdpaNicManagerImpl$14$1$AjcClosure7(os));
    }

    // bodies of success() and fail(), run inside the AsyncBackup and CompletionSingleCall advices
    static final void success_aroundBody0(VmVdpaNicManagerImpl$14$1 completion) {
        VmVdpaNicManagerImpl.logger.debug(String.format("sync vdpa to host[uuid:%s, name:%s] successfully", completion.host.getUuid(), completion.host.getName()));
        // Advancing here matches the fail path, which also calls next(); the trigger moves on
        // exactly once per outcome.
        completion.trigger.next();
    }

    /**
     * Reached from AjcClosure3. It hands the final body to the CompletionSingleCall advice through
     * a new closure that holds only the completion.
     */
    static final void success_aroundBody2(VmVdpaNicManagerImpl$14$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new VmVdpaNicManagerImpl$14$1$AjcClosure1(os));
    }

    static final void fail_aroundBody4(VmVdpaNicManagerImpl$14$1 completion, ErrorCode errorCode) {
        VmVdpaNicManagerImpl.logger.debug(String.format("failed to sync vdpa to host[uuid:%s, name:%s]: %s", completion.host.getUuid(), completion.host.getName(), errorCode));
        // The failure is logged only at debug level, and the flow continues without the vDPA sync.
        completion.trigger.next();
    }

    /**
     * Reached from AjcClosure7. The error is copied into a new state array at index 1, where
     * AjcClosure5 expects it.
     */
    static final void fail_aroundBody6(VmVdpaNicManagerImpl$14$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new VmVdpaNicManagerImpl$14$1$AjcClosure5(os));
    }
}
