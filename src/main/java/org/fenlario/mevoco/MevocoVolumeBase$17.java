/*
 * Completion that relays the outcome of one asynchronous step to the owning MevocoVolumeBase:
 * success passes the iterator, both messages, the flow data map and the outer completion to
 * MevocoVolumeBase.access$7, and fail forwards the error code to the outer completion. Each
 * outcome passes three layers in a fixed order: the thread-context before hook, the async-backup
 * around call with one closure, and inside it the single-call around call with a second closure
 * that reaches the body. The closures call the static guarded and body methods by name, so those
 * must keep their signatures.
 */
package org.fenlario.mevoco;

import java.util.Iterator;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;

class MevocoVolumeBase$17 extends Completion {
    final MevocoVolumeBase volumeBase;
    private final Iterator iterator;
    private final CreateVolumesSnapshotOverlayInnerMsg msg;
    private final TakeVolumesSnapshotOnKvmMsg takeMsg;
    private final Map flowData;
    /**
     * Outer completion that receives the failure; on success it is handed on to access$7 together
     * with the other stored state.
     */
    private final Completion completion;

    MevocoVolumeBase$17(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, 
            Iterator iterator, CreateVolumesSnapshotOverlayInnerMsg msg, TakeVolumesSnapshotOnKvmMsg takeMsg, 
            Map map, Completion completion) {
        super(backup, backups);
        this.volumeBase = base;
        this.iterator = iterator;
        this.msg = msg;
        this.takeMsg = takeMsg;
        this.flowData = map;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        final MevocoVolumeBase$17 self = this;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(self);
        // AjcClosure3 leads to successGuarded, so the single-call guard runs inside the
        // async-backup wrapper, not outside it.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(self, new MevocoVolumeBase$17$AjcClosure3(new Object[]{this}));
    }

    static final void successBody(MevocoVolumeBase$17 self) {
        MevocoVolumeBase.access$7(self.volumeBase, self.iterator, self.msg, self.takeMsg, self.flowData, self.completion);
    }

    // makes sure the completion is called only once
    static final void successGuarded(MevocoVolumeBase$17 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new MevocoVolumeBase$17$AjcClosure1(new Object[]{self}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        final MevocoVolumeBase$17 self = this;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(self);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(self, new MevocoVolumeBase$17$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void failBody(MevocoVolumeBase$17 self, ErrorCode errorCode) {
        // Only the error is forwarded; the iterator, both messages and the flow data are not used
        // on this path.
        self.completion.fail(errorCode);
    }

    // makes sure the completion is called only once
    static final void failGuarded(MevocoVolumeBase$17 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new MevocoVolumeBase$17$AjcClosure5(new Object[]{self, errorCode}));
    }
}
