/*
 * Bus callback for a set-IP request on a host network bonding: it fills the API event from the
 * reply and publishes it. The constructor registers with HasThreadContextAspect. run applies
 * SetThreadContextAspect, then wraps itself and the reply in a
 * MevocoHostManagerImpl$14$AjcClosure1 for AsyncBackupAspect's around advice. run_aroundBody0 is
 * the body that the closure calls.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.APISetIpOnHostNetworkBondingEvent;
import org.fenlario.header.host.SetIpOnHostNetworkBondingReply;
import org.fenlario.header.message.MessageReply;

class MevocoHostManagerImpl$14
extends CloudBusCallBack {
    
    MevocoHostManagerImpl$14(MevocoHostManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, APISetIpOnHostNetworkBondingEvent event) {
        super(backup, backups);
        this.outer = outer;
        this.event = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void run(MessageReply result) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the callback body runs through the async-backup aspect via the closure
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the callback and slot 1 the reply, the positions the closure reads.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = result;
        AroundClosure closure = new MevocoHostManagerImpl$14$AjcClosure1(args);
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, closure);
    }
    
    static final void run_aroundBody0(MevocoHostManagerImpl$14 callback, MessageReply result) {
        // A failed reply sets success to false and copies the reply's error. A successful one is
        // cast to SetIpOnHostNetworkBondingReply for its inventory. The event is published in both
        // cases, so the caller always gets one answer.
        if (!result.isSuccess()) {
            callback.event.setSuccess(false);
            callback.event.setError(result.getError());
        } else {
            SetIpOnHostNetworkBondingReply reply = (SetIpOnHostNetworkBondingReply)result.castReply();
            callback.event.setInventory(reply.getInventory());
        }
        callback.outer.bus.publish(callback.event);
    }
    
    final MevocoHostManagerImpl outer;
    private final APISetIpOnHostNetworkBondingEvent event;
}
