/*
 * Receives the outcome of one HA worker run for a VM inside a SyncTaskChain. success and fail
 * first set the thread context, then go through the async-backup advice and then the single-call
 * advice, and only after that reach onSuccessComplete or onFailComplete. Every outcome ends with
 * one chain.next call, so later tasks in the chain can proceed. noNeed skips the aspects: it asks
 * the VM's host to reconnect unless it is already connected, and advances the chain without
 * waiting for the reply.
 */
package org.fenlario.ha;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.core.HaCompletion;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.notification.N;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.ReconnectHostMsg;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;

class HaManagerImpl$9$1 extends HaCompletion
{
    final HaManagerImpl$9 task;
    private final VmInstanceInventory vm;
    /**
     * Each of noNeed, onSuccessComplete and onFailComplete calls next on this chain once.
     */
    private final SyncTaskChain chain;
    /**
     * When true, a failed HA start submits a never-stop-VM GC job and raises a warning
     * notification.
     */
    private final boolean retryOnFailure;
    
    HaManagerImpl$9$1(final HaManagerImpl$9 task, final AsyncBackup asyncBackup, final AsyncBackup[] asyncBackups, final VmInstanceInventory vm, final SyncTaskChain chain, final boolean retryOnFailure) {
        super(asyncBackup, asyncBackups);
        this.task = task;
        this.vm = vm;
        this.chain = chain;
        this.retryOnFailure = retryOnFailure;
        // Runs after all fields are set, so the thread-context aspect sees a complete completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void noNeed(final String details) {
        HaManagerImpl.logger.debug(details);
        final ReconnectHostMsg rmsg = new ReconnectHostMsg();
        rmsg.setHostUuid(this.vm.getHostUuid());
        // Skips the reconnect when the host is already connected, so a connected host is left as
        // it is.
        rmsg.setSkipIfHostConnected(true);
        // Addresses the message to the host service for this host's uuid before it is sent.
        this.task.manager.bus.makeTargetServiceIdByResourceUuid(rmsg, "host", this.vm.getHostUuid());
        // The reply callback is built with the chain as its async backup. Its handler ignores the
        // reply.
        this.task.manager.bus.send(rmsg, new HaManagerImpl$9$1$1(this, this.chain));
        // Advances right after sending rather than in the reply handler, so the chain does not
        // wait on the reconnect.
        this.chain.next();
    }
    
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Call order is async-backup advice, then closure 3, then onSuccessSingleCall, then the
        // single-call advice, then closure 1, and last onSuccessComplete.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new HaManagerImpl$9$1$AjcClosure3(new Object[] { this }));
    }
    
    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // Failure follows the same layering: closure 7 leads to onFailSingleCall, whose closure 5
        // reaches onFailComplete with the error code from state slot 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new HaManagerImpl$9$1$AjcClosure7(new Object[] { this, errorCode }));
    }
    
    static final void onSuccessComplete(final HaManagerImpl$9$1 completion) {
        // An info notification keyed by VmInstanceVO and the VM uuid; the chain is advanced after
        // it.
        N.New(VmInstanceVO.class, completion.vm.getUuid()).info_("successfully HA started the VM[uuid:%s, name:%s]", new Object[] { completion.vm.getUuid(), completion.vm.getName() });
        completion.chain.next();
    }
    
    // makes sure the completion body runs only once
    static final void onSuccessSingleCall(final HaManagerImpl$9$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new HaManagerImpl$9$1$AjcClosure1(new Object[] { completion }));
    }
    
    static final void onFailComplete(final HaManagerImpl$9$1 completion, final ErrorCode errorCode) {
        HaManagerImpl.logger.debug(String.format("failed to perform HA to the vm[name:%s, uuid:%s], %s", completion.vm.getName(), completion.vm.getUuid(), errorCode));
        // Without retry, the failure is only logged at debug level.
        if (completion.retryOnFailure) {
            completion.task.manager.submitNeverStopVmGCJob(completion.vm);
            // The warning reports the retry delay read from HaGlobalConfig as a Long, in seconds.
            N.New(VmInstanceVO.class, completion.vm.getUuid()).warn_("failed to HA start the VM[uuid:%s, name:%s], %s.A GC job will retry it in interval of %s seconds", new Object[] { completion.vm.getUuid(), completion.vm.getName(), errorCode, HaGlobalConfig.NEVER_STOP_VM_FAILURE_RETRY_DELAY.value(Long.class) });
        }
        // Reached whether or not a GC job was submitted, so a failed start still lets the chain
        // move on.
        completion.chain.next();
    }
    
    static final void onFailSingleCall(final HaManagerImpl$9$1 completion, final ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new HaManagerImpl$9$1$AjcClosure5(new Object[] { completion, errorCode }));
    }
}
