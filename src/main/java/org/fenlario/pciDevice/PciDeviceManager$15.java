/*
 * Runs an AttachPciDeviceToVmMsg as a chain task. run enters SetThreadContextAspect's before
 * advice, then AsyncBackupAspect's around advice with a closure that reaches run_aroundBody2. That
 * method wraps LogSafeAspect's around advice over a closure reaching run_aroundBody0.
 * run_aroundBody0 calls PciDeviceManager.attachPciDeviceToVm with a callback that replies to the
 * message and moves the chain on.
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

class PciDeviceManager$15 extends ChainTask {
    private final AttachPciDeviceToVmMsg msg;
    final PciDeviceManager manager;

    PciDeviceManager$15(PciDeviceManager pciDeviceManager, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, AttachPciDeviceToVmMsg attachPciDeviceToVmMsg) {
        super(asyncBackup, asyncBackups);
        this.manager = pciDeviceManager;
        this.msg = attachPciDeviceToVmMsg;
        // The finally block keeps PassMaskWordsAspect's after advice running even if the
        // HasThreadContextAspect call throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * Signature and name agree, so attach tasks for the same VM uuid share one signature.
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
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new PciDeviceManager$15$AjcClosure3(state));
    }

    /**
     * For VM uuid "v1" this gives "attach-pci-device-to-vm-v1".
     */
    public String getName() {
        return String.format("attach-pci-device-to-vm-%s", new Object[]{this.msg.getVmInstanceUuid()});
    }

    static final void run_aroundBody0(PciDeviceManager$15 task, SyncTaskChain syncTaskChain) {
        // The message doubles as the callback's backup, and a new reply is made for each run.
        PciDeviceManager.attachPciDeviceToVm(task.manager, task.msg, new PciDeviceManager$15$1(task, task.msg, new AsyncBackup[0], task.msg, new AttachPciDeviceToVmReply(), syncTaskChain));
    }

    static final void run_aroundBody2(PciDeviceManager$15 task, SyncTaskChain syncTaskChain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = task;
        state[1] = syncTaskChain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new PciDeviceManager$15$AjcClosure1(state));
    }
}
