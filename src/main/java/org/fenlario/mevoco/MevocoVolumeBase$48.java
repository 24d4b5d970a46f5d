/*
 * Bus callback that turns the reply to a set-volume-QoS request into the API event. A failed reply
 * copies its error into the event. On success it reloads the volume record into the base's self
 * field and sets the event's inventory from that record. Each branch publishes the event once. run
 * applies the thread-context advice and then the async-backup around advice, whose closure reaches
 * run_aroundBody0.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.APISetVolumeQosEvent;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

class MevocoVolumeBase$48
    extends CloudBusCallBack {

    MevocoVolumeBase$48(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, APISetVolumeQosEvent evt) {
        this.base = base;
        this.evt = evt;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVolumeBase$48$AjcClosure1(new Object[] {
            this, reply
        }));
    }

    static final void run_aroundBody0(MevocoVolumeBase$48 callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            callback.evt.setError(reply.getError());
            callback.base.bus.publish(callback.evt);
        } else {
            // The volume is reloaded instead of reusing the cached self, so the inventory shows
            // what is now stored, and self is updated for later use.
            callback.base.self = (VolumeVO)callback.base.dbf.reload(callback.base.self);
            callback.evt.setInventory(VolumeInventory.valueOf(callback.base.self));
            callback.base.bus.publish(callback.evt);
        }
    }

    private final APISetVolumeQosEvent evt;
    final MevocoVolumeBase base;
}
