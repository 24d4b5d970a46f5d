/*
 * Callback for the offline snapshot step; it turns the snapshot result into the inner reply and
 * moves the workflow on. Both success and fail first run thread-context setup, then
 * AsyncBackupAspect around advice, then CompletionSingleCallAspect around advice, and only then
 * the body, reaching each layer through nested closure objects. On success, the context's volume
 * snapshot list and host backup file UUID list go into the reply before trigger.next() is called.
 * On failure, the error code goes straight to trigger.fail() and the reply is left untouched.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerReply;

class MevocoVolumeBase$14$1 extends Completion {

    final MevocoVolumeBase$14 outer;

    private final CreateVolumesSnapshotOverlayInnerReply innerReply;
    private final MevocoVolumeBase.CreateVolumesSnapshotOverlayInnerContext context;
    private final FlowTrigger trigger;

    MevocoVolumeBase$14$1(MevocoVolumeBase$14 outer, AsyncBackup backup,
            AsyncBackup[] backups,
            CreateVolumesSnapshotOverlayInnerReply reply,
            MevocoVolumeBase.CreateVolumesSnapshotOverlayInnerContext context,
            FlowTrigger trigger) {
        // The creating flow passes its own trigger as the backup, together with an empty backups
        // array.
        super(backup, backups);
        this.outer = outer;
        this.innerReply = reply;
        this.context = context;
        this.trigger = trigger;
        // Thread-context capture runs last in the constructor, after every field has been
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Closure3 leads to success_aroundBody2, which adds the single-call wrapper, so the real
        // body runs two closures deep.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new MevocoVolumeBase$14$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // This follows the same nesting as success: Closure7, then fail_aroundBody6, then
        // Closure5, then fail_aroundBody4.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new MevocoVolumeBase$14$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(MevocoVolumeBase$14$1 completion) {
        // The reply is filled before next(), so it already holds the inventories and backup file
        // UUIDs when the workflow moves on.
        completion.innerReply.setInventories(completion.context.volumeSnapshotList);
        completion.innerReply.setHostBackupFileUuidList(completion.context.hostBackupFileUuidList);
        completion.trigger.next();
    }

    static final void success_aroundBody2(MevocoVolumeBase$14$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new MevocoVolumeBase$14$1$AjcClosure1(new Object[]{completion}));
    }

    static final void fail_aroundBody4(MevocoVolumeBase$14$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(MevocoVolumeBase$14$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new MevocoVolumeBase$14$1$AjcClosure5(new Object[]{completion, errorCode}));
    }

}
