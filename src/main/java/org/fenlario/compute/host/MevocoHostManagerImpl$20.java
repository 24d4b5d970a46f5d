/*
 * Handles the reply to a host password change. On success it loads the KVM host record whose uuid
 * matches the message's host UUID, sets the new password, saves it and passes the saved record to
 * each registered KVMChangeHostPasswordExtensionPoint. On failure it copies the reply's error onto
 * the API event. Either way the event is published once on the bus. run sets thread context, then
 * hands a closure holding this callback and the reply to AsyncBackupAspect, which ends in
 * run_aroundBody0.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.APIChangeHostPasswordEvent;
import org.fenlario.header.host.APIChangeHostPasswordMsg;
import org.fenlario.header.host.KVMChangeHostPasswordExtensionPoint;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.kvm.KVMHostVO;

class MevocoHostManagerImpl$20 extends CloudBusCallBack {
    final MevocoHostManagerImpl impl;
    private final APIChangeHostPasswordEvent event;
    private final APIChangeHostPasswordMsg msg;

    MevocoHostManagerImpl$20(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APIChangeHostPasswordEvent event, APIChangeHostPasswordMsg msg) {
        super(backup, backups);
        this.impl = impl;
        this.event = event;
        this.msg = msg;
        // Runs only after all three fields are assigned, so the advice sees a fully built
        // callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] args = new Object[]{this, reply};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostManagerImpl$20$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoHostManagerImpl$20 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            KVMHostVO kvmHostVO = (KVMHostVO) Q.New(KVMHostVO.class).eq(ResourceVO_.uuid, callback.msg.getHostUuid())
                    .find();
            kvmHostVO.setPassword(callback.msg.getPassword());
            callback.impl.dbf.update
                    (kvmHostVO);
            // Extensions run after the update, so each one receives the record as saved.
            for (KVMChangeHostPasswordExtensionPoint ext : callback.impl.pluginRgty.getExtensionList(KVMChangeHostPasswordExtensionPoint.class)) {
                ext.afterChangeHostPassword(kvmHostVO);
            }
        } else {
            callback.event.setError(reply.getError());
        }
        // Outside the if/else, so the event goes out on both the success and the error path.
        callback.impl.bus.publish(callback.event);
    }
}
