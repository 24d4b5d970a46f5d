/*
 * Completion callback for attaching a PCI device to a VM, owned by one run of the chain task.
 * success and fail each enter SetThreadContextAspect's before advice, then pass through
 * AsyncBackupAspect's and CompletionSingleCallAspect's around advice before reaching their bodies.
 * On success the device row is marked Attached to the VM, a state-change event is fired and the
 * device's reserve tags are cleaned. Both outcomes reply to the message and end with chain.next(),
 * so the chain moves on whether the attach worked or not.
 */
package org.fenlario.pciDevice;

import java.util.Collections;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class PciDeviceManager$15$1 extends Completion {
    /**
     * A fresh reply is used for each task run; fail sets its error before sending it, while
     * success sends it as built.
     */
    private final AttachPciDeviceToVmReply reply;
    private final SyncTaskChain chain;
    final PciDeviceManager$15 parent;
    private final AttachPciDeviceToVmMsg msg;

    PciDeviceManager$15$1(PciDeviceManager$15 pciDeviceManager$15, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, AttachPciDeviceToVmMsg attachPciDeviceToVmMsg, AttachPciDeviceToVmReply attachPciDeviceToVmReply, SyncTaskChain syncTaskChain) {
        super(asyncBackup, asyncBackups);
        this.parent = pciDeviceManager$15;
        this.msg = attachPciDeviceToVmMsg;
        this.reply = attachPciDeviceToVmReply;
        this.chain = syncTaskChain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[1];
        state[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new PciDeviceManager$15$1$AjcClosure3(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new PciDeviceManager$15$1$AjcClosure7(state));
    }

    static final void success_aroundBody0(PciDeviceManager$15$1 callback) {
        // The device is loaded by the uuid in the message. updateAndRefresh stores the status and
        // VM uuid, and the event below reads host, status and description from the object after
        // that call.
        PciDeviceVO pciDeviceVO = (PciDeviceVO) callback.parent.manager.dbf.findByUuid(callback.msg.getPciDeviceUuid(), PciDeviceVO.class);
        pciDeviceVO.setStatus(PciDeviceStatus.Attached);
        pciDeviceVO.setVmInstanceUuid(callback.msg.getVmInstanceUuid());
        callback.parent.manager.dbf.updateAndRefresh(pciDeviceVO);
        PciDeviceCanonicalEvents.PciDeviceStateChangedData pciDeviceStateChangedData = new PciDeviceCanonicalEvents.PciDeviceStateChangedData();
        pciDeviceStateChangedData.setVmUuid(callback.msg.getVmInstanceUuid());
        pciDeviceStateChangedData.setPciDeviceUuid(callback.msg.getPciDeviceUuid());
        pciDeviceStateChangedData.setHostUuid(pciDeviceVO.getHostUuid());
        pciDeviceStateChangedData.setStatus(pciDeviceVO.getStatus().toString());
        pciDeviceStateChangedData.setInventory(PciDeviceInventory.valueOf(pciDeviceVO));
        pciDeviceStateChangedData.setDescription(pciDeviceVO.getDescription());
        // The event fires after the row is saved, and its inventory is built from the updated
        // object.
        callback.parent.manager.evtf.fire("/pcidevice/state/change", pciDeviceStateChangedData);
        // Only this one device is passed for reserve-tag clean-up on the VM, as a single-element
        // list.
        PciDeviceUtils.cleanUpReserveTags(callback.msg.getVmInstanceUuid(), Collections.singletonList(callback.msg.getPciDeviceUuid()));
        // The reply goes out before chain.next(), so the sender is answered before the chain moves
        // to its next task.
        callback.parent.manager.bus.reply(callback.msg, callback.reply);
        callback.chain.next();
    }

    static final void success_aroundBody2(PciDeviceManager$15$1 callback) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[1];
        state[0] = callback;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(callback, new PciDeviceManager$15$1$AjcClosure1(state));
    }

    static final void fail_aroundBody4(PciDeviceManager$15$1 callback, ErrorCode errorCode) {
        // On failure the device row and reserve tags are left as they are; only the error is
        // copied onto the reply.
        callback.reply.setError(errorCode);
        callback.parent.manager.bus.reply(callback.msg, callback.reply);
        callback.chain.next();
    }

    static final void fail_aroundBody6(PciDeviceManager$15$1 callback, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = callback;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(callback, new PciDeviceManager$15$1$AjcClosure5(state));
    }
}
