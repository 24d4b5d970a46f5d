/*
 * Completion for a set-VIP-QoS operation. On success it publishes the API event and calls done on
 * the caller's NoErrorCompletion. On failure it removes the given VipQosVO, sets the error on the
 * event, publishes it, and then calls done. Each callback runs SetThreadContextAspect
 * before-advice, then AsyncBackupAspect around advice (closure 3 or 7), and then
 * CompletionSingleCallAspect around advice (closure 1 or 5) before reaching the body. done is
 * called on both paths, so the caller resumes either way.
 */
package org.fenlario.network.service.vipQos;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.network.service.vip.APISetVipQosEvent;
import org.fenlario.header.vipQos.VipQosVO;

class VipQosManagerImpl$4 extends Completion {
    final /* synthetic */ VipQosManagerImpl manager;
    /**
     * Signalled last on both the success path and the failure path, after the event is published.
     */
    private final /* synthetic */ NoErrorCompletion val$completion;
    private final /* synthetic */ APISetVipQosEvent val$evt;
    /**
     * The QoS row this operation stored; it is deleted only on the failure path.
     */
    private final /* synthetic */ VipQosVO val$vo;

    VipQosManagerImpl$4(VipQosManagerImpl this$0, AsyncBackup backup, AsyncBackup[] tasksFollowing, APISetVipQosEvent event, NoErrorCompletion completion, VipQosVO vo) {
        this.manager = this$0;
        this.val$evt = event;
        this.val$completion = completion;
        this.val$vo = vo;
        // The HasThreadContextAspect after-advice runs once the fields and the super constructor
        // are set.
        super(backup, tasksFollowing);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new VipQosManagerImpl$4$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new VipQosManagerImpl$4$AjcClosure7(args));
    }

    /**
     * Publishes the event before calling done, so the reply is out before the caller continues.
     */
    static final void success_aroundBody0(VipQosManagerImpl$4 ajc$this) {
        ajc$this.manager.bus.publish(ajc$this.val$evt);
        ajc$this.val$completion.done();
    }

    static final void success_aroundBody2(VipQosManagerImpl$4 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new VipQosManagerImpl$4$AjcClosure1(args));
    }

    /**
     * The row is removed before the error event is published, so the stored QoS entry is gone by
     * the time the failure is reported.
     */
    static final void fail_aroundBody4(VipQosManagerImpl$4 ajc$this, ErrorCode errorCode) {
        ajc$this.manager.dbf.remove(ajc$this.val$vo);
        ajc$this.val$evt.setError(errorCode);
        ajc$this.manager.bus.publish(ajc$this.val$evt);
        ajc$this.val$completion.done();
    }

    /**
     * Bundles the completion and the error into the closure's arguments so
     * CompletionSingleCallAspect can wrap the failure body.
     */
    static final void fail_aroundBody6(VipQosManagerImpl$4 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new VipQosManagerImpl$4$AjcClosure5(args));
    }
}
