/*
 * Reply callback for attaching one PCI device to a VM inside a While loop. On success it logs the
 * device and VM and calls done(). On failure it appends the error to errs, calls allDone() instead
 * of done(), and logs the failure. Thread-context and async-backup aspects wrap run, as in the
 * other callbacks.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class PciDeviceManager$26$1 extends CloudBusCallBack {
    final PciDeviceManager$26 outer;
    private final WhileCompletion completion;
    /**
     * Caller-supplied error list; failures are recorded here rather than passed to the completion.
     */
    private final List errs;
    private final String pciUuid;
    private final String vmUuid;

    PciDeviceManager$26$1(PciDeviceManager$26 outer, AsyncBackup backup, AsyncBackup[] backups, String pciUuid, String vmUuid, WhileCompletion completion, List errs) {
        super(backup, backups);
        this.outer = outer;
        this.pciUuid = pciUuid;
        this.vmUuid = vmUuid;
        this.completion = completion;
        this.errs = errs;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new PciDeviceManager$26$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(PciDeviceManager$26$1 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            PciDeviceManager.logger.debug(String.format("attached pci device[uuid:%s] to vm[uuid:%s]", callback.pciUuid, callback.vmUuid));
            callback.completion.done();
            return;
        }
        // The error is stored before allDone() so that code reading errs after the loop already
        // sees it.
        callback.errs.add(reply.getError());
        callback.completion.allDone();
        PciDeviceManager.logger.error(String.format("failed to attach pci device[uuid:%s] to vm[uuid:%s], %s", callback.pciUuid, callback.vmUuid, reply.getError()));
    }
}
