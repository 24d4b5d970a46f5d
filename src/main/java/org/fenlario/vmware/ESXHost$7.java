/*
 * Sends the answer to a DestroyVmOnHypervisorMsg through the host's bus once the destroy has
 * finished. Both success and fail first apply the thread-context aspect, then pass a closure
 * holding their arguments to AsyncBackupAspect's around advice. The aroundBody2 and aroundBody6
 * methods add a second layer by wrapping a closure in CompletionSingleCallAspect's around advice.
 * The aroundBody0 and aroundBody4 methods do the actual reply.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.DestroyVmOnHypervisorMsg;
import org.fenlario.header.vm.DestroyVmOnHypervisorReply;

/**
 * Completion for destroying a VM on the hypervisor. Both success and failure send the
 * prepared reply back to the original message, so the caller always gets an answer.
 */
class ESXHost$7 extends Completion {
    /**
     * The host whose bus carries the reply; unlike msg and reply, the static body methods read
     * this field directly.
     */
    final ESXHost esxHost;
    private final DestroyVmOnHypervisorMsg msg;
    /**
     * Built by whoever creates this completion; this class changes it only by adding an error on
     * the failure path.
     */
    private final DestroyVmOnHypervisorReply reply;

    ESXHost$7(ESXHost host, AsyncBackup backup, AsyncBackup[] backups, DestroyVmOnHypervisorMsg msg, DestroyVmOnHypervisorReply reply) {
        super(backup, backups);
        this.esxHost = host;
        this.msg = msg;
        this.reply = reply;
        // Runs HasThreadContextAspect's after advice once for each new completion, after all
        // fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void success() {
       // The thread-context advice runs before the backup advice, so the context is already set
       // while the wrapped body runs.
       SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
       AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
       // The closure's state array holds only the completion; fail uses two slots so it can also
       // carry the cause.
       Object[] os = new Object[1];
       os[0] = this;
       aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ESXHost$7$AjcClosure3(os));
    }

    
    /**
     * The cause is passed through the wrappers and put on the reply, so the caller receives
     * the failure cause.
     */
    public void fail(ErrorCode cause) {
       SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
       AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
       Object[] os = new Object[2];
       os[0] = this;
       os[1] = cause;
       aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ESXHost$7$AjcClosure7(os));
    }

    static final void success_aroundBody0(ESXHost$7 completion) {
       // On success the prepared reply goes back to the original message without being changed.
       completion.esxHost.bus.reply(completion.msg, completion.reply);
    }

    static final void success_aroundBody2(ESXHost$7 completion) {
       CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
       Object[] os = new Object[1];
       os[0] = completion;
       // The closure's slot 0 holds the completion, which the single-call advice receives as its
       // target.
       aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new ESXHost$7$AjcClosure1(os));
    }

    static final void fail_aroundBody4(ESXHost$7 completion, ErrorCode cause) {
       // Same as the success path, except that the error is attached here.
       completion.reply.setError(cause);
       completion.esxHost.bus.reply(completion.msg, completion.reply);
    }

    static final void fail_aroundBody6(ESXHost$7 completion, ErrorCode cause) {
       CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
       Object[] os = new Object[2];
       os[0] = completion;
       os[1] = cause;
       // The cause goes in slot 1 next to the completion, so the guarded body can attach it to the
       // reply.
       aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new ESXHost$7$AjcClosure5(os));
    }

}
