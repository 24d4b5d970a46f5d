/*
 * Receives the result of committing a volume snapshot as an image and drives the surrounding flow
 * chain from it. On success the response is stored in the shared chain state as cvRsp, progress is
 * reported as the end of the 15-30 stage, and trigger.next() moves on to the next flow. On failure
 * the error code goes straight to trigger.fail, so the chain does not advance.
 */
package org.fenlario.storage.primary.imagestore.smp;

import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.utils.ProgressUtils;

class CommitSnapshotCompletion extends ReturnValueCompletion<SMPImageStoreKvmBackend.CommitVolumeAsImageRsp> {
    CommitSnapshotCompletion(CommitSnapshotFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
    }

    final CommitSnapshotFlow flow;
    private final FlowTrigger trigger;
    @Override
    public void success(SMPImageStoreKvmBackend.CommitVolumeAsImageRsp rsp)  {
        completeSuccess(this, rsp);
    }
    @Override
    public void fail(ErrorCode errorCode)  {
        completeFailure(this, errorCode);
    }
    /**
     * Storing cvRsp must come before next(), since the final reply handler reads its size fields.
     */
    private static final void recordResult(CommitSnapshotCompletion self, SMPImageStoreKvmBackend.CommitVolumeAsImageRsp returnValue) {
        self.flow.outer.cvRsp = returnValue;
        ProgressReportService.reportProgress(ProgressUtils.getEndFromStage("15-30"));
        self.trigger.next();
    }
    private static final void completeSuccess(CommitSnapshotCompletion completion, SMPImageStoreKvmBackend.CommitVolumeAsImageRsp rsp) {
        recordResult(completion, rsp);
    }
    private static final void reportFailure(CommitSnapshotCompletion self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }
    private static final void completeFailure(CommitSnapshotCompletion completion, ErrorCode errorCode) {
        reportFailure(completion, errorCode);
    }
}
