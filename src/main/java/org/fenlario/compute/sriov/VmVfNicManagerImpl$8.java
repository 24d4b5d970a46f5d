/*
 * Bus callback for one iteration of a while-style loop: whatever the reply, it ends that iteration
 * on the shared WhileCompletion, recording the reply's error first when the reply failed. run runs
 * the SetThreadContextAspect before advice, then the AsyncBackupAspect around advice with an
 * AjcClosure1 that calls run_aroundBody0.
 */
package org.fenlario.compute.sriov;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class VmVfNicManagerImpl$8 extends CloudBusCallBack {
    final VmVfNicManagerImpl impl;
    private final WhileCompletion wcomp;
    
    VmVfNicManagerImpl$8(VmVfNicManagerImpl impl, AsyncBackup x0, AsyncBackup[] x1, WhileCompletion var_wcomp) {
        super(x0, x1);
        this.impl = impl;
        this.wcomp = var_wcomp;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(final MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		// the actual body runs in run_aroundBody0 through the around advice
		AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
		// Slot 0 holds this callback and slot 1 the reply; the closure reads the reply back from
		// index 1.
		Object[] objArray = new Object[2];
		objArray[0] = this;
		objArray[1] = reply;
		aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VmVfNicManagerImpl$8$AjcClosure1(objArray));
    }
    
	static final void run_aroundBody0(VmVfNicManagerImpl$8 ajc$this, final MessageReply reply) {
        // Both branches call done once, so each reply closes its iteration. On failure addError
        // comes before done, so the error is recorded before the iteration closes.
        if (!reply.isSuccess()) {
            ajc$this.wcomp.addError(reply.getError());
            ajc$this.wcomp.done();
        } else {
            ajc$this.wcomp.done();
        }
	}
}
