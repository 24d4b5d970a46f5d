/*
 * Wraps the handling of an APIAttachPciDeviceToVmMsg as a chain task and runs it through layered
 * aspect advice. run first enters SetThreadContextAspect's before advice. It then hands a closure
 * over this task and the chain to AsyncBackupAspect's around advice. run_aroundBody2 wraps the
 * work again in LogSafeAspect's around advice, and run_aroundBody0 does the work by calling
 * PciDeviceManager.updatePciDeviceToVm with the manager, the message and a new
 * PciDeviceManager$13$1 built from the task and the chain.
 */
package org.fenlario.pciDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;

class PciDeviceManager$13 extends ChainTask {
    private final APIAttachPciDeviceToVmMsg msg;
    final PciDeviceManager manager;

    PciDeviceManager$13(PciDeviceManager pciDeviceManager, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, APIAttachPciDeviceToVmMsg apiMsg) {
        super(asyncBackup, asyncBackups);
        this.manager = pciDeviceManager;
        this.msg = apiMsg;
        // The finally block makes PassMaskWordsAspect's after advice run even when
        // HasThreadContextAspect's after advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * The signature equals the name, so two tasks for the same VM uuid report the same signature.
     */
    public String getSyncSignature() {
        return getName();
    }

    public void run(final SyncTaskChain syncTaskChain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = syncTaskChain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new PciDeviceManager$13$AjcClosure3(state));
    }

    /**
     * For VM uuid "v1" this yields "update-pci-device-to-vm-v1"; a null uuid formats as "null".
     */
    public String getName() {
        return String.format("update-pci-device-to-vm-%s", new Object[]{this.msg.getVmInstanceUuid()});
    }

    static final void run_aroundBody0(PciDeviceManager$13 task, SyncTaskChain syncTaskChain) {
        PciDeviceManager.updatePciDeviceToVm(task.manager, task.msg, new PciDeviceManager$13$1(task, syncTaskChain, new AsyncBackup[0], syncTaskChain));
    }

    static final void run_aroundBody2(PciDeviceManager$13 task, SyncTaskChain syncTaskChain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = task;
        state[1] = syncTaskChain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new PciDeviceManager$13$AjcClosure1(state));
    }
}
