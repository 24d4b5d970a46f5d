/*
 * Handles the bus reply to the internal space-reclaim message. The constructor passes the message
 * and the completion-backed backup array to the superclass. run first applies a thread-context
 * hook, then hands a closure to AsyncBackupAspect's around advice, which leads into runBody.
 * runBody either fails the completion with the reply's error, or stores the reply on the job and
 * succeeds with the event prepared by the caller.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.longjob.LongJobVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.utils.gson.JSONObjectUtil;

class ReclaimSpaceFromImageStoreLongJob$1 extends CloudBusCallBack {
    private final ReturnValueCompletion completion;
    private final LongJobVO job;
    final ReclaimSpaceFromImageStoreLongJob longJob;
    private final APIReclaimSpaceFromImageStoreEvent evt;
    
    ReclaimSpaceFromImageStoreLongJob$1(ReclaimSpaceFromImageStoreLongJob longJob, AsyncBackup msg, AsyncBackup[] backups, ReturnValueCompletion completion, LongJobVO job, APIReclaimSpaceFromImageStoreEvent evt) {
        super(msg, backups);
        this.longJob = longJob;
        this.completion = completion;
        this.job = job;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // The closure gets this and reply in that order, so its run can find the reply in state
        // slot 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new ReclaimSpaceFromImageStoreLongJob$1$AjcClosure1(new Object[] { this, reply }));
    }
    
    static final void runBody(ReclaimSpaceFromImageStoreLongJob$1 self, final MessageReply reply) {
        if (!reply.isSuccess()) {
            self.completion.fail(reply.getError());
        } else {
            // The whole reply is serialized as the job result and written through the owning job's
            // DatabaseFacade before success is signalled.
            self.job.setJobResult(JSONObjectUtil.toJsonString(reply));
            self.longJob.dbf.update(self.job);
            self.completion.success(self.evt);
        }
    }
}
