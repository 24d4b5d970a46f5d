/*
 * Completion for deleting a VIP QoS entry from inside a chain task. On success it looks up the
 * VipQosVO by the message's VIP uuid and port, removes it if one is found, and loads the VIP. It
 * then fires a "/vip/qos/change" canonical event carrying the VIP inventory, publishes the API
 * reply, and calls chain.next(). On failure it sets the error on the reply, publishes it, and
 * calls chain.next(). Both callbacks run SetThreadContextAspect, AsyncBackupAspect and
 * CompletionSingleCallAspect layers before their body, and both end by advancing the chain.
 */
package org.fenlario.network.service.vipQos;

import java.util.Date;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.network.service.vip.APIDeleteVipQosEvent;
import org.fenlario.network.service.vip.APIDeleteVipQosMsg;
import org.fenlario.header.vipQos.VipQosVO;
import org.fenlario.header.vipQos.VipQosVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.service.vip.VipCanonicalEvents;
import org.fenlario.network.service.vip.VipInventory;
import org.fenlario.network.service.vip.VipVO;

class VipQosManagerImpl$5$1 extends Completion {
    final /* synthetic */ VipQosManagerImpl$5 parent;
    /**
     * The chain the owning task was running in; each outcome ends with next() on it.
     */
    private final /* synthetic */ SyncTaskChain val$chain;
    /**
     * The reply to the delete request; it is published on both outcomes, with an error set only on
     * failure.
     */
    private final /* synthetic */ APIDeleteVipQosEvent val$evt;
    private final /* synthetic */ APIDeleteVipQosMsg val$msg;

    VipQosManagerImpl$5$1(VipQosManagerImpl$5 this$1, AsyncBackup backup, AsyncBackup[] tasksFollowing, APIDeleteVipQosMsg msg, APIDeleteVipQosEvent event, SyncTaskChain chain) {
        this.parent = this$1;
        this.val$msg = msg;
        this.val$evt = event;
        this.val$chain = chain;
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
                new VipQosManagerImpl$5$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new VipQosManagerImpl$5$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(VipQosManagerImpl$5$1 ajc$this) {
        VipQosVO optimization;
        // A null port is looked up as port 0, matching the 0 the owning task passed to access$4.
        // For example, no port queries port=0, while port 8080 queries port=8080.
        if (ajc$this.val$msg.getPort() != null) {
            optimization = (VipQosVO) Q.New(VipQosVO.class).eq(VipQosVO_.vipUuid, ajc$this.val$msg.getUuid()).eq(VipQosVO_.port, ajc$this.val$msg.getPort()).find();
        } else {
            optimization = (VipQosVO) Q.New(VipQosVO.class).eq(VipQosVO_.vipUuid, ajc$this.val$msg.getUuid()).eq(VipQosVO_.port, Integer.valueOf(0)).find();
        }
        // find yields null when no row matches, so removal is skipped and the delete still reports
        // success.
        if (optimization != null) {
            ajc$this.parent.manager.dbf.remove(optimization);
        }
        // Loads the VIP by the same uuid so the change event can carry its current inventory.
        VipVO vipVO = (VipVO) Q.New(VipVO.class).eq(ResourceVO_.uuid, ajc$this.val$msg.getUuid()).find();
        VipInventory vipInventory = VipInventory.valueOf(vipVO);
        VipCanonicalEvents.VipEventData vipEventData = new VipCanonicalEvents.VipEventData();
        vipEventData.setVipUuid(ajc$this.val$msg.getUuid());
        // The status literal "created" is sent as it stands, whatever entry was removed.
        vipEventData.setCurrentStatus("created");
        vipEventData.setInventory(vipInventory);
        vipEventData.setDate(new Date());
        // The canonical change event fires before the API reply is published.
        ajc$this.parent.manager.evtf.fire("/vip/qos/change", vipEventData);
        ajc$this.parent.manager.bus.publish(ajc$this.val$evt);
        // Advances the chain only after the reply is out, so the next task on this signature
        // starts after the client has been answered.
        ajc$this.val$chain.next();
    }

    static final void success_aroundBody2(VipQosManagerImpl$5$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new VipQosManagerImpl$5$1$AjcClosure1(args));
    }

    /**
     * Nothing is removed on failure; only the reply carries the error before the chain advances.
     */
    static final void fail_aroundBody4(VipQosManagerImpl$5$1 ajc$this, ErrorCode errorCode) {
        ajc$this.val$evt.setError(errorCode);
        ajc$this.parent.manager.bus.publish(ajc$this.val$evt);
        ajc$this.val$chain.next();
    }

    static final void fail_aroundBody6(VipQosManagerImpl$5$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new VipQosManagerImpl$5$1$AjcClosure5(args));
    }
}
