/*
 * Completion that reports how attaching PCI devices to a VM after migration ended, with a log line
 * carrying the VM's uuid. Both outcomes follow the same chain. success or fail first runs
 * SetThreadContextAspect's before advice, then wraps completeSuccess or completeFailure in a
 * closure for AsyncBackupAspect's around advice. That stage in turn wraps the log method in a
 * closure for CompletionSingleCallAspect's around advice. The static methods are the stages the
 * closures call into, and nothing here advances a flow.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceInventory;

class PciDeviceManager$32 extends Completion {
    private final VmInstanceInventory inv;
    final PciDeviceManager pciDeviceManager;

    PciDeviceManager$32(PciDeviceManager manager, AsyncBackup backup, AsyncBackup[] backups, VmInstanceInventory inv) {
        super(backup, backups);
        this.pciDeviceManager = manager;
        this.inv = inv;
        // Runs HasThreadContextAspect's after advice on the new object as the constructor's last
        // step, once both fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the log body runs inside the async-backup advice, then the single-call advice
    @Override
    public void success() {
        // The thread-context before advice runs ahead of the around advice on each call.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The completion sits at index 0; the closure reads it back as param[0].
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new PciDeviceManager$32$SuccessCompleteClosure(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 holds the completion and index 1 the error code. FailCompleteClosure reads the
        // code back as state[1], so this order must stay.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new PciDeviceManager$32$FailCompleteClosure(args));
    }

    /**
     * Innermost success stage, reached only through SuccessLogClosure; logs at debug level with
     * the uuid from inv.
     */
    static final void logAttachSuccess(PciDeviceManager$32 completion) {
        PciDeviceManager.logger.debug(String.format("attached pci device to vm[uuid:%s] after migration", completion.inv.getUuid()));
    }

    /**
     * Middle success stage, reached from SuccessCompleteClosure; logAttachSuccess runs only if
     * CompletionSingleCallAspect's advice proceeds.
     */
    static final void completeSuccess(PciDeviceManager$32 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new PciDeviceManager$32$SuccessLogClosure(args));
    }

    /**
     * The VM uuid and the error code go into the log line.
     */
    static final void logAttachFailure(PciDeviceManager$32 completion, ErrorCode errorCode) {
        PciDeviceManager.logger.error(String.format("failed to attach pci device to vm[uuid:%s] after migration, %s", completion.inv.getUuid(), errorCode));
    }

    /**
     * Middle failure stage; it packs the completion and the code in the same order as fail,
     * because FailLogClosure also reads the code from index 1.
     */
    static final void completeFailure(PciDeviceManager$32 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new PciDeviceManager$32$FailLogClosure(args));
    }
}
