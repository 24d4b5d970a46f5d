/*
 * Completion that PciDeviceManager$34 passes to detachPciDeviceFromGuest; however the detach ends,
 * it logs with the VM uuid and then advances that flow's trigger. success and fail first run
 * SetThreadContextAspect's before advice. They then give AsyncBackupAspect's around advice a
 * closure calling completeSuccess or completeFailure. Those stages give
 * CompletionSingleCallAspect's around advice a closure calling the log stage. trigger.next() sits
 * in the innermost stages, so the flow moves on only if both around advices proceed.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class PciDeviceManager$34$1 extends Completion {
    final PciDeviceManager$34 outer;
    private final String vmUuid;
    private final FlowTrigger trigger;

    PciDeviceManager$34$1(PciDeviceManager$34 o, AsyncBackup backup, AsyncBackup[] backups, String vmUuid, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = o;
        this.vmUuid = vmUuid;
        this.trigger = trigger;
        // HasThreadContextAspect's after advice runs last, after the uuid and trigger are stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the log body runs inside the async-backup advice, then the single-call advice
    @Override
    public void success() {
        // Thread-context before advice runs ahead of the around advice on each success call.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new PciDeviceManager$34$1$SuccessCompleteClosure(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 holds the completion and index 1 the error code, matching what
        // FailCompleteClosure reads back.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new PciDeviceManager$34$1$FailCompleteClosure(args));
    }

    static final void logDetachSuccess(PciDeviceManager$34$1 completion) {
        PciDeviceManager.logger.debug(String.format("auto detached pci devices from vm[uuid:%s] because it's been stopped bypass zstack", completion.vmUuid));
        // The trigger is advanced from inside the innermost stage, only after the debug line is
        // written.
        completion.trigger.next();
    }

    static final void completeSuccess(PciDeviceManager$34$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new PciDeviceManager$34$1$SuccessLogClosure(args));
    }

    /**
     * Failure stage: it logs at error level without the code, then advances the same trigger as
     * success. A failed detach therefore never halts the flow.
     */
    static final void logDetachFailure(PciDeviceManager$34$1 completion, ErrorCode errorCode) {
        PciDeviceManager.logger.error(String.format("failed to auto detach pci devices from vm[uuid:%s] because it's been stopped bypass zstack", completion.vmUuid));
        // ignore error
        completion.trigger.next();
    }

    /**
     * Packs the completion and code in fail's order, because FailLogClosure reads the code from
     * state[1].
     */
    static final void completeFailure(PciDeviceManager$34$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new PciDeviceManager$34$1$FailLogClosure(args));
    }
}
