/*
 * Answers an InitPrimaryStorageOnHostConnectedMsg once the host's physical capacity usage is
 * known. On success it looks at refs, the LocalStorageHostRefVO list built from the message's host
 * uuid and base.self's uuid. If refs is null or empty, it persists a new ref and passes the host's
 * capacity to increaseCapacity. Otherwise it refreshes the first ref and sends a
 * RecalculatePrimaryStorageCapacityMsg. Both outcomes reply with the reply object fixed at
 * construction; on failure that object gets the error code first. Each path passes through the
 * thread-context, async-backup and single-call advice, in that order, before its body runs.
 */
package org.fenlario.storage.primary.zses;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.RecalculatePrimaryStorageCapacityMsg;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.fenlario.storage.primary.local.InitPrimaryStorageOnHostConnectedMsg;
import org.fenlario.storage.primary.local.InitPrimaryStorageOnHostConnectedReply;
import org.fenlario.storage.primary.local.LocalStorageHostRefVO;
import org.fenlario.storage.primary.local.LocalStorageHostRefVO_;

class ZsesPrimaryStorageBase$5 extends ReturnValueCompletion<PrimaryStorageBase.PhysicalCapacityUsage> {
    final ZsesPrimaryStorageBase base;
    private final InitPrimaryStorageOnHostConnectedMsg msg;
    /**
     * Built by the caller and shared by both paths: success sends it unchanged, and failure sets
     * the error on it before sending.
     */
    private final InitPrimaryStorageOnHostConnectedReply reply;

    ZsesPrimaryStorageBase$5(ZsesPrimaryStorageBase base, AsyncBackup one, AsyncBackup[] others,
            InitPrimaryStorageOnHostConnectedMsg msg, InitPrimaryStorageOnHostConnectedReply reply) {
        this.base = base;
        this.msg = msg;
        this.reply = reply;
        super(one, others);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(PrimaryStorageBase.PhysicalCapacityUsage usage) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // runs through the async backup advice, then the single-call advice, then the body
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = usage;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ZsesPrimaryStorageBase$5$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ZsesPrimaryStorageBase$5$AjcClosure7(args));
    }

    static final void success_aroundBody0(ZsesPrimaryStorageBase$5 completion, PrimaryStorageBase.PhysicalCapacityUsage usage) {
        List<LocalStorageHostRefVO> refs = Q.New(LocalStorageHostRefVO.class)
                .eq(LocalStorageHostRefVO_.hostUuid, completion.msg.getHostUuid())
                .eq(LocalStorageHostRefVO_.primaryStorageUuid, completion.base.self.getUuid()).list();
        // No ref exists yet for this host, so capacity and physical capacity both start at the
        // measured physical sizes. System-used is total minus available; for example, total 1000
        // and available 600 give 400.
        if (refs == null || refs.isEmpty()) {
            LocalStorageHostRefVO ref = new LocalStorageHostRefVO();
            ref.setTotalCapacity(usage.totalPhysicalSize);
            ref.setAvailableCapacity(usage.availablePhysicalSize);
            ref.setTotalPhysicalCapacity(usage.totalPhysicalSize);
            ref.setAvailablePhysicalCapacity(usage.availablePhysicalSize);
            ref.setHostUuid(completion.msg.getHostUuid());
            ref.setPrimaryStorageUuid(completion.base.self.getUuid());
            ref.setSystemUsedCapacity(usage.totalPhysicalSize - usage.availablePhysicalSize);
            completion.base.dbf.persist(ref);

            // Passes this host's figures on to the storage; with the numbers above, the call is
            // increaseCapacity(1000, 600, 1000, 600, 400).
            completion.base.increaseCapacity(
                    usage.totalPhysicalSize,
                    usage.availablePhysicalSize,
                    usage.totalPhysicalSize,
                    usage.availablePhysicalSize,
                    ref.getSystemUsedCapacity());
        } else {
            // Only the first ref is updated. Total capacity follows the new physical total, while
            // available capacity and system-used capacity keep their stored values.
            LocalStorageHostRefVO ref = refs.get(0);
            ref.setAvailablePhysicalCapacity(usage.availablePhysicalSize);
            ref.setTotalPhysicalCapacity(usage.totalPhysicalSize);
            ref.setTotalCapacity(usage.totalPhysicalSize);
            completion.base.dbf.update(ref);

            // This branch does not call increaseCapacity; instead it sends a recalculation
            // request, routed by the "storage.primary" service id and this storage's uuid.
            RecalculatePrimaryStorageCapacityMsg rmsg = new RecalculatePrimaryStorageCapacityMsg();
            rmsg.setPrimaryStorageUuid(completion.base.self.getUuid());
            completion.base.bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.primary", completion.base.self.getUuid());
            completion.base.bus.send(rmsg);
        }
        // Reached on both branches, after the persist or update and the send, so the reply follows
        // the stored change.
        completion.base.bus.reply(completion.msg, completion.reply);
    }

    static final void success_aroundBody2(ZsesPrimaryStorageBase$5 completion, PrimaryStorageBase.PhysicalCapacityUsage usage) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = usage;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new ZsesPrimaryStorageBase$5$AjcClosure1(args));
    }

    static final void fail_aroundBody4(ZsesPrimaryStorageBase$5 completion, ErrorCode errorCode) {
        completion.reply.setError(errorCode);
        completion.base.bus.reply(completion.msg, completion.reply);
    }

    static final void fail_aroundBody6(ZsesPrimaryStorageBase$5 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new ZsesPrimaryStorageBase$5$AjcClosure5(args));
    }
}
