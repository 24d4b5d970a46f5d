/*
 * Completion callback for a stop-server request. On success it fetches the BaremetalPxeServerVO by
 * the message UUID, sets Stopped, updates it and publishes the stop event. On failure it sets the
 * ErrorCode on that event and publishes it. Each callback calls the SetThreadContextAspect before
 * advice, then gives AsyncBackupAspect a closure (AjcClosure3 or AjcClosure7). These lead to
 * success_aroundBody2 or fail_aroundBody6, which nest the body closure (AjcClosure1 or
 * AjcClosure5) inside CompletionSingleCallAspect advice.
 */
package org.fenlario.baremetal.pxeserver;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.baremetal.pxeserver.APIStopBaremetalPxeServerEvent;
import org.fenlario.header.baremetal.pxeserver.APIStopBaremetalPxeServerMsg;
import org.fenlario.header.baremetal.pxeserver.BaremetalPxeServerStatus;
import org.fenlario.header.baremetal.pxeserver.BaremetalPxeServerVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class BaremetalPxeServerImpl$7 extends Completion {
    /**
     * Owning implementation, reached for its dbf lookup and update and its bus publish.
     */
    final BaremetalPxeServerImpl impl;
    
    private final APIStopBaremetalPxeServerMsg msg;

    private final APIStopBaremetalPxeServerEvent evt;

    /**
     * The Completion super constructor receives the backups before the fields are set; the
     * HasThreadContextAspect after advice runs only once impl, msg and evt hold their values.
     */
    BaremetalPxeServerImpl$7(BaremetalPxeServerImpl baremetalPxeServerImpl, AsyncBackup backup, AsyncBackup[] asyncBackupArr, APIStopBaremetalPxeServerMsg aPIStopBaremetalPxeServerMsg, APIStopBaremetalPxeServerEvent aPIStopBaremetalPxeServerEvent) {
        super(backup, asyncBackupArr);
        this.impl = baremetalPxeServerImpl;
        this.msg = aPIStopBaremetalPxeServerMsg;
        this.evt = aPIStopBaremetalPxeServerEvent;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BaremetalPxeServerImpl$7$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BaremetalPxeServerImpl$7$AjcClosure7(new Object[]{this, err}));
    }

    static final void success_aroundBody0(BaremetalPxeServerImpl$7 self) {
        // The lookup key is the stop message's UUID, and the result is cast to
        // BaremetalPxeServerVO.
        BaremetalPxeServerVO vo = (BaremetalPxeServerVO) self.impl.dbf.findByUuid(self.msg.getUuid(), BaremetalPxeServerVO.class);
        vo.setStatus(BaremetalPxeServerStatus.Stopped);
        self.impl.dbf.update(vo);
        // The update is issued before the publish, so the Stopped status write precedes the event.
        self.impl.bus.publish(self.evt);
    }

    /**
     * Entered from AjcClosure3 under AsyncBackupAspect; it wraps success_aroundBody0 in
     * AjcClosure1 for CompletionSingleCallAspect, so the body sits inside both advices.
     */
    static final void success_aroundBody2(BaremetalPxeServerImpl$7 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new BaremetalPxeServerImpl$7$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(BaremetalPxeServerImpl$7 self, ErrorCode err) {
        // The same evt passed at construction carries the error, so the failure and success paths
        // publish one event instance.
        self.evt.setError(err);
        self.impl.bus.publish(self.evt);
    }

    static final void fail_aroundBody6(BaremetalPxeServerImpl$7 self, ErrorCode err) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new BaremetalPxeServerImpl$7$AjcClosure5(new Object[]{self, err}));
    }
}
