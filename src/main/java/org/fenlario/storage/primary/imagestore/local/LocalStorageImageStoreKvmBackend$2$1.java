/*
 * Completion for the agent's resize-volume call inside the resize workflow step. On success it
 * writes the size the agent reported into the local-storage ref row for this volume and host,
 * copies that size onto the in-memory volume inventory, and then calls next on the trigger. On
 * failure it fails the trigger with the agent's error. Both callbacks are layered the same way:
 * the thread-context before-advice, then the async-backup around advice, then the single-call
 * around advice, with the plain body innermost.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.storage.primary.local.LocalStorageResourceRefVO;
import org.fenlario.storage.primary.local.LocalStorageResourceRefVO_;

class LocalStorageImageStoreKvmBackend$2$1 extends ReturnValueCompletion<LocalStorageImageStoreKvmBackend.ResizeVolumeRsp> {
    private final VolumeInventory volume;
    private final String hostUuid;
    private final FlowTrigger trigger;
    final LocalStorageImageStoreKvmBackend$2 flow;
    
    LocalStorageImageStoreKvmBackend$2$1(LocalStorageImageStoreKvmBackend$2 flow, AsyncBackup backup, AsyncBackup[] backups, VolumeInventory volume, String hostUuid, ResizeVolumeOnPrimaryStorageMsg msg, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.volume = volume;
        this.hostUuid = hostUuid;
        this.trigger = trigger;
        // Registers this completion with the thread-context aspect only after its fields are
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(LocalStorageImageStoreKvmBackend.ResizeVolumeRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Success path: closure 3 reaches success_aroundBody2, which wraps closure 1 so that
        // success_aroundBody0 performs the update.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new LocalStorageImageStoreKvmBackend$2$1$AjcClosure3(new Object[] {this, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Failure path: closure 7 reaches fail_aroundBody6, which goes through closure 5 to the
        // body that fails the trigger.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new LocalStorageImageStoreKvmBackend$2$1$AjcClosure7(new Object[] {this, errorCode}));
    }

    static final void success_aroundBody0(LocalStorageImageStoreKvmBackend$2$1 completion, LocalStorageImageStoreKvmBackend.ResizeVolumeRsp rsp) {
        // Only the ref row for this volume on this host is updated, and it takes the size the
        // agent reported.
        SQL.New(LocalStorageResourceRefVO.class).condAnd(LocalStorageResourceRefVO_.resourceUuid, SimpleQuery.Op.EQ, completion.volume.getUuid()).condAnd(LocalStorageResourceRefVO_.hostUuid, SimpleQuery.Op.EQ, completion.hostUuid).set(LocalStorageResourceRefVO_.size, rsp.getSize()).update();
        // The in-memory inventory gets the same size as the database row; for example, an agent
        // reporting 21474836480 sets both the row and the inventory to that value.
        completion.volume.setSize(rsp.getSize());
        // The flow advances only after both updates, so the next step starts with the database and
        // the inventory in agreement.
        completion.trigger.next();
    }

    static final void success_aroundBody2(LocalStorageImageStoreKvmBackend$2$1 completion, LocalStorageImageStoreKvmBackend.ResizeVolumeRsp rsp) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new LocalStorageImageStoreKvmBackend$2$1$AjcClosure1(new Object[] {completion, rsp}));
    }

    static final void fail_aroundBody4(LocalStorageImageStoreKvmBackend$2$1 completion, ErrorCode errorCode) {
        // Nothing is written on failure; the error goes to the trigger, and through it to the flow
        // chain.
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(LocalStorageImageStoreKvmBackend$2$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new LocalStorageImageStoreKvmBackend$2$1$AjcClosure5(new Object[] {completion, errorCode}));
    }
}
