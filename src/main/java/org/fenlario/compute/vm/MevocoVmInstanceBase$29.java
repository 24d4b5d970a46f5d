/*
 * Turns the hypervisor's first-boot-device reply into the reply for the API message that asked for
 * it. run sets the thread context and hands run_aroundBody0 to the async backup aspect. The body
 * copies any error, fills in the device only on success, then answers the request.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.APIGetVmInstanceFirstBootDeviceMsg;
import org.fenlario.header.vm.APIGetVmInstanceFirstBootDeviceReply;
import org.fenlario.header.vm.GetVmFirstBootDeviceOnHypervisorReply;

class MevocoVmInstanceBase$29 extends CloudBusCallBack {
    final MevocoVmInstanceBase base;
    private final APIGetVmInstanceFirstBootDeviceReply reply;
    private final APIGetVmInstanceFirstBootDeviceMsg msg;

    MevocoVmInstanceBase$29(MevocoVmInstanceBase base, AsyncBackup backup, AsyncBackup[] backups, APIGetVmInstanceFirstBootDeviceReply reply, APIGetVmInstanceFirstBootDeviceMsg msg) {
        super(backup, backups);
        this.base = base;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply rly) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs inside the async backup aspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVmInstanceBase$29$AjcClosure1(new Object[]{this, rly}));
    }

    static final void run_aroundBody0(MevocoVmInstanceBase$29 self, MessageReply rly) {
        // Errors are checked at two levels, first the bus reply and then the cast hypervisor
        // reply. If both failed, the second error overwrites the first.
        if (!rly.isSuccess()) {
            self.reply.setError(rly.getError());
        }
        GetVmFirstBootDeviceOnHypervisorReply grly = (GetVmFirstBootDeviceOnHypervisorReply) rly.castReply();
        if (!grly.isSuccess()) {
            self.reply.setError(grly.getError());
        }
        // This tests the API reply, not grly, so any error recorded above keeps the device value
        // out.
        if (self.reply.isSuccess()) {
            self.reply.setFirstBootDevice(grly.getFirstBootDevice());
        }
        // Reached on every path, so the request is answered once whether or not it succeeded.
        self.base.bus.reply(self.msg, self.reply);
    }
}
