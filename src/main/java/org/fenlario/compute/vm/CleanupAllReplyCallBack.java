/*
 * Handles the reply to one CleanupAllVmMetadataOnPrimaryStorageMsg sent to a single primary
 * storage. run first applies the thread-context before-advice, then passes itself and the reply
 * through AsyncBackupAspect's around advice, which reaches the static handleReply through the
 * closure. handleReply records the storage's outcome in caller-supplied maps keyed by the
 * message's primary storage UUID. It then signals the shared WhileCompletion so the enclosing loop
 * can move on.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageReply;

// The thread context and async backups are restored around the reply handling.
class CleanupAllReplyCallBack extends CloudBusCallBack {
    private final MevocoVmManagerImpl manager;
    /**
     * Caller-supplied map from primary storage UUID to a failure cause string; this callback
     * writes at most two entries under one key, and the later one replaces the earlier.
     */
    private final Map failedPsCauses;
    private final CleanupAllVmMetadataOnPrimaryStorageMsg cmsg;
    // Current generation reported by storages that skipped the cleanup,
    // keyed by primary storage UUID.
    private final Map skippedPsGenerations;
    /**
     * Signalled once per reply whatever the outcome, so the loop counts this target as finished.
     */
    private final WhileCompletion whileCompletion;

    CleanupAllReplyCallBack(MevocoVmManagerImpl manager, AsyncBackup __outer_vm_backup, AsyncBackup[] __captured_backups, Map failedPsCauses,
                                      CleanupAllVmMetadataOnPrimaryStorageMsg cmsg,
                                      Map skippedPsGenerations,
                                      WhileCompletion whileCompletion) {
        super(__outer_vm_backup, __captured_backups);
        this.manager = manager;
        this.failedPsCauses = failedPsCauses;
        this.cmsg = cmsg;
        this.skippedPsGenerations = skippedPsGenerations;
        this.whileCompletion = whileCompletion;
        // Last constructor step, run after every field is set: applies HasThreadContextAspect's
        // after-advice to the new instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 1 must hold the reply, because the closure casts state[1] to MessageReply.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new CleanupAllReplyCallBack$AjcClosure1(os));
    }

    static final void handleReply(CleanupAllReplyCallBack callBack, MessageReply reply) {
        if (reply instanceof CleanupAllVmMetadataOnPrimaryStorageReply) {
            CleanupAllVmMetadataOnPrimaryStorageReply r =
                    (CleanupAllVmMetadataOnPrimaryStorageReply) reply;
            if (r.isSkipped()) {
                // A skipped reply with currentGeneration 5 stores 5 under the storage UUID; null
                // or a negative value such as -1 takes the failure branch instead.
                if (r.getCurrentGeneration() != null && r.getCurrentGeneration() >= 0) {
                    callBack.skippedPsGenerations.put(callBack.cmsg.getPrimaryStorageUuid(), r.getCurrentGeneration());
                } else {
                    // Without a valid generation the skipped storage is
                    // treated as a failure.
                    callBack.failedPsCauses.put(callBack.cmsg.getPrimaryStorageUuid(),
                            "storage skipped stale cleanup without a valid currentGeneration");
                }
            }
        }
        // Checked independently of the skip branch, so a failed reply can appear in both maps, and
        // its error description replaces any cause written above for the same storage.
        if (!reply.isSuccess()) {
            // Record the failure cause per primary storage.
            String cause = reply.getError() == null
                    ? "unknown error" : reply.getError().getDescription();
            callBack.failedPsCauses.put(callBack.cmsg.getPrimaryStorageUuid(), cause);
        }
        // Reached on every path, including replies of other types, so each reply counts toward the
        // loop.
        callBack.whileCompletion.done();
    }
}
