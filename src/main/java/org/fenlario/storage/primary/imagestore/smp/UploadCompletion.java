/*
 * Receives the result of uploading the committed image to backup storage. On success the returned
 * install path overwrites backupStorageInstallPath in the shared chain state, progress is reported
 * as the end of the 30-90 stage, and trigger.next() advances the chain. On failure the error code
 * is passed to trigger.fail.
 */
package org.fenlario.storage.primary.imagestore.smp;

import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.utils.ProgressUtils;

class UploadCompletion extends ReturnValueCompletion<String> {
    UploadCompletion(UploadTemplateFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
    }

    final UploadTemplateFlow flow;
    private final FlowTrigger trigger;
    @Override
    public void success(String installPath)  {
        completeSuccess(this, installPath);
    }
    @Override
    public void fail(ErrorCode errorCode)  {
        completeFailure(this, errorCode);
    }
    /**
     * The path is stored before next() so that the following handler, which copies it into the
     * reply, sees the value returned by the upload rather than any earlier one.
     */
    private static final void recordPath(UploadCompletion self, String installPath) {
        self.flow.outer.backupStorageInstallPath = installPath;
        ProgressReportService.reportProgress(ProgressUtils.getEndFromStage("30-90"));
        self.trigger.next();
    }
    private static final void completeSuccess(UploadCompletion completion, String path) {
        recordPath(completion, path);
    }
    private static final void reportFailure(UploadCompletion self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }
    private static final void completeFailure(UploadCompletion completion, ErrorCode errorCode) {
        reportFailure(completion, errorCode);
    }
}
