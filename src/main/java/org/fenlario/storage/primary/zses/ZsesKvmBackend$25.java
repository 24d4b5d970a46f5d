/*
 * Completes a hypervisor snapshot request. A failed bus reply is passed on as an error. A
 * successful one fills the snapshot inventory from the hypervisor's reply, reserves its size as
 * capacity on the host, then returns a TakeSnapshotReply. run applies thread-context and
 * async-backup advice before run_aroundBody0 does the work.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.TakeSnapshotOnHypervisorReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotConstant;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;

class ZsesKvmBackend$25 extends CloudBusCallBack {
    final ZsesKvmBackend zsesKvmBackend;
    private final ReturnValueCompletion completion;
    /**
     * Snapshot inventory supplied by the caller; on success it is changed in place and then
     * returned inside the reply.
     */
    private final VolumeSnapshotInventory sp;
    private final String hostUuid;

    ZsesKvmBackend$25(ZsesKvmBackend zsesKvmBackend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion returnValueCompletion, VolumeSnapshotInventory volumeSnapshotInventory, String str) {
        this.zsesKvmBackend = zsesKvmBackend;
        this.completion = returnValueCompletion;
        this.sp = volumeSnapshotInventory;
        this.hostUuid = str;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new ZsesKvmBackend$25$AjcClosure1(args));
    }

    // original run body, reached through the async-backup advice
    static final void run_aroundBody0(ZsesKvmBackend$25 callback, MessageReply reply) {
        // On failure the inventory is left unchanged and no capacity is reserved.
        if (!reply.isSuccess()) {
            callback.completion.fail(reply.getError());
            return;
        }
        // The cast requires a successful reply to be a TakeSnapshotOnHypervisorReply; any other
        // reply type throws ClassCastException here.
        TakeSnapshotOnHypervisorReply treply = (TakeSnapshotOnHypervisorReply) reply;
        callback.sp.setSize(treply.getSize());
        // Ties the snapshot to the primary storage this backend serves.
        callback.sp.setPrimaryStorageUuid(callback.zsesKvmBackend.self.getUuid());
        callback.sp.setPrimaryStorageInstallPath(treply.getSnapshotInstallPath());
        callback.sp.setType(VolumeSnapshotConstant.HYPERVISOR_SNAPSHOT_TYPE.toString());
        TakeSnapshotReply ret = new TakeSnapshotReply();
        ret.setNewVolumeInstallPath(treply.getNewVolumeInstallPath());
        ret.setInventory(callback.sp);
        // Runs after setSize, so the amount is the size just reported; for example, a 1024-byte
        // snapshot reserves 1024 on hostUuid. It runs before success, so the reservation exists
        // when the caller continues.
        callback.zsesKvmBackend.reserveCapacityOnHost(callback.hostUuid, callback.sp.getSize(), callback.zsesKvmBackend.self.getUuid());
        callback.completion.success(ret);
    }
}
