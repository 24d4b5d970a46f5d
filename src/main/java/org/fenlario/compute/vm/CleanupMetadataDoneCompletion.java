/*
 * Publishes the result of a per-VM metadata cleanup once the loop over cleanup messages has
 * finished. done goes through AsyncBackupAspect's around advice via the closure to handleDone.
 * handleDone ignores the ErrorCodeList and derives the cleaned and failed counts from the lists it
 * was given.
 */
package org.fenlario.compute.vm;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.vm.APICleanupVmInstanceMetadataEvent;

// The async backups are restored around done() before the event is published.
class CleanupMetadataDoneCompletion extends WhileDoneCompletion {
    private final MevocoVmManagerImpl manager;
    /**
     * Failed VM UUIDs, including skipped ones; its size is reported as totalFailed.
     */
    private final List failedVmUuids;
    private final List skippedVmUuids;
    private final APICleanupVmInstanceMetadataEvent evt;
    /**
     * One entry per cleanup message sent; its size is the starting point for the cleaned count.
     */
    private final List cleanupMsgs;

    CleanupMetadataDoneCompletion(MevocoVmManagerImpl manager, AsyncBackup __outer_vm_backup, AsyncBackup[] __captured_backups, List failedVmUuids, List skippedVmUuids, APICleanupVmInstanceMetadataEvent evt, List cleanupMsgs) {
        super(__outer_vm_backup, __captured_backups);
        this.manager = manager;
        this.failedVmUuids = failedVmUuids;
        this.skippedVmUuids = skippedVmUuids;
        this.evt = evt;
        this.cleanupMsgs = cleanupMsgs;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new CleanupMetadataDoneCompletion$AjcClosure1(os));
    }

    static final void handleDone(CleanupMetadataDoneCompletion completion, ErrorCodeList errorCodeList) {
        // Skipped VMs are counted as failed but have no cleanup message,
        // so they don't reduce the cleaned count.
        int cleaned = completion.cleanupMsgs.size() - (completion.failedVmUuids.size() - completion.skippedVmUuids.size());
        completion.evt.setTotalCleaned(cleaned);
        completion.evt.setTotalFailed(completion.failedVmUuids.size());
        completion.evt.setFailedVmUuids(completion.failedVmUuids);
        completion.manager.bus.publish(completion.evt);
    }
}
