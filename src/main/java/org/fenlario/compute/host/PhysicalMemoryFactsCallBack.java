/*
 * Answers an API request for host physical memory facts by filling in a reply the caller has
 * already built and sending it back against the request. The constructor runs the
 * HasThreadContextAspect after-hook once the fields are set. run calls the SetThreadContextAspect
 * before-hook, then routes the internal reply through the AsyncBackupAspect around-hook. The hook
 * reaches handleReply via PhysicalMemoryFactsCallBackClosure1.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.APIGetHostPhysicalMemoryFactsMsg;
import org.fenlario.header.host.APIGetHostPhysicalMemoryFactsReply;
import org.fenlario.header.host.GetHostPhysicalMemoryFactsReply;
import org.fenlario.header.message.MessageReply;

class PhysicalMemoryFactsCallBack extends CloudBusCallBack {
    final MevocoHostManagerImpl manager;
    /**
     * This is the API reply object. It is created by the caller, filled in by handleReply and sent
     * as the answer to msg.
     */
    private final APIGetHostPhysicalMemoryFactsReply reply;
    /**
     * This is the request being answered. bus.reply pairs the filled reply with it.
     */
    private final APIGetHostPhysicalMemoryFactsMsg msg;

    PhysicalMemoryFactsCallBack(MevocoHostManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIGetHostPhysicalMemoryFactsReply reply, APIGetHostPhysicalMemoryFactsMsg msg)
    {
        super(backup, backups);
        this.manager = manager;
        this.reply = reply;
        this.msg = msg;
        Object target = this;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(target);
    }

    // dispatched through the AsyncBackupAspect around advice
    public void run(MessageReply messageReply)
    {
        Object target = this;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(target);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        PhysicalMemoryFactsCallBack self = this;
        args[0] = self;
        MessageReply value = messageReply;
        args[1] = value;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980((Object)self, new PhysicalMemoryFactsCallBackClosure1(args));
    }

    static final void handleReply(PhysicalMemoryFactsCallBack self, MessageReply messageReply)
    {
        // On failure only the error is set, and the inventories stay as the caller left them.
        if (!messageReply.isSuccess()) {
            self.reply.setError(messageReply.getError());
        } else {
            // Only successful replies are cast, so a failed reply of any type still produces an
            // answer.
            GetHostPhysicalMemoryFactsReply rsp = (GetHostPhysicalMemoryFactsReply)messageReply.castReply();
            self.reply.setInventories(rsp.getInventories());
        }

        // This uses reply rather than publish because it answers the request held in msg. It runs
        // on both branches, so the caller always gets exactly one answer per call.
        self.manager.bus.reply(self.msg, self.reply);
    }
}
