/*
 * Answers a request for PCI device candidates for a VM by replying to the waiting API message.
 * success and fail each run SetThreadContextAspect's before advice, then hand off through
 * AsyncBackupAspect to a closure that calls completeSuccess or completeFailure. Those wrap the
 * last step in CompletionSingleCallAspect through a second closure, which reaches
 * replyWithInventories or replyFailure. Both end paths fill the one reply object this completion
 * holds and send it for msg on the manager's bus.
 */
package org.fenlario.pciDevice;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class CandidatesCompletion extends ReturnValueCompletion<List<PciDeviceInventory>> {
    private final PciDeviceManager manager;
    private final APIGetPciDeviceCandidatesForAttachingVmReply reply;
    private final APIGetPciDeviceCandidatesForAttachingVmMsg msg;

    CandidatesCompletion(PciDeviceManager manager, AsyncBackup async, AsyncBackup[] backups, APIGetPciDeviceCandidatesForAttachingVmReply reply, APIGetPciDeviceCandidatesForAttachingVmMsg msg)
	{
		super(async, backups);
		this.manager = manager;
		this.reply = reply;
		this.msg = msg;
		// Runs HasThreadContextAspect's after advice only after every field is assigned, so the
		// advice sees a fully built completion.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

    @Override
    public void success(List<PciDeviceInventory> returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The closure holds this at slot 0 and the list at slot 1, and the around advice decides
        // whether and when completeSuccess runs.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SuccessSingleCallClosure(new Object[] { this, returnValue }));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CompletionFailureClosure(new Object[] { this, errorCode }));
    }

    static final void completeSuccess(CandidatesCompletion outer, List returnValue)
		{
			CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(outer,
					new ReplyInventoriesClosure(new Object[] { outer, returnValue }));
		}
	
	static final void completeFailure(CandidatesCompletion outer, ErrorCode errorCode)
		{
			CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(outer,
					new ReplyFailureClosure(new Object[] { outer, errorCode }));
		}
	
	static final void replyWithInventories(CandidatesCompletion self, List returnValue)
		{
			// The reply carries what getAccountCanAccessPciDevices returns for the raw list and
			// the caller's session, not returnValue itself.
			self.reply.setInventories(self.manager.getAccountCanAccessPciDevices(returnValue, self.msg.getSession()));
			self.manager.bus.reply(self.msg, self.reply);
		}
	
	static final void replyFailure(CandidatesCompletion self, ErrorCode errorCode)
		{
			// Marks the reply failed and attaches the error before sending it; the success path
			// never sets the success flag.
			self.reply.setSuccess(false);
			self.reply.setError(errorCode);
			self.manager.bus.reply(self.msg, self.reply);
		}
}
