/*
 * Cloud bus callback that relays the result of a remove-VM-fencer-rule command to the original
 * RemoveVmFencerRuleFromHostMsg. run sets the thread context and goes through an async-backup
 * around advice, whose closure calls run_aroundBody0. On success the received reply is sent back
 * as is. On failure a new RemoveVmFencerRuleFromHostReply carrying the received error is sent
 * instead. Both branches log the host uuid at debug level.
 */
package org.fenlario.ha;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class HaManagerImpl$15 extends CloudBusCallBack {
    final HaManagerImpl manager;

    /**
     * Read only for its hostUuid, which appears in the log lines.
     */
    private final HaManagerImpl.RemoveVmFencerRuleFromHostCmd cmd;

    private final RemoveVmFencerRuleFromHostMsg msg;

    HaManagerImpl$15(final HaManagerImpl haManagerImpl, final AsyncBackup backup, final AsyncBackup[] backups, final HaManagerImpl.RemoveVmFencerRuleFromHostCmd cmd, final RemoveVmFencerRuleFromHostMsg msg) {
        this.manager = haManagerImpl;
        this.cmd = cmd;
        this.msg = msg;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        final Object[] array = { this, reply };
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new HaManagerImpl$15$AjcClosure1(array));
    }

    static final void run_aroundBody0(final HaManagerImpl$15 self, final MessageReply messageReply) {
        if (messageReply.isSuccess()) {
            HaManagerImpl.logger.debug(String.format("remove vm fencer rule on host[uuid:%s]  success!", self.cmd.hostUuid));
            self.manager.bus.reply(self.msg, messageReply);
        }
        else {
            // Only the error is copied into the new reply; no other fields of messageReply are
            // carried over.
            final RemoveVmFencerRuleFromHostReply removeVmFencerRuleFromHostReply = new RemoveVmFencerRuleFromHostReply();
            HaManagerImpl.logger.debug(String.format("remove vm fencer rule on host[uuid:%s] fail, error: %s", self.cmd.hostUuid, messageReply.getError()));
            removeVmFencerRuleFromHostReply.setError(messageReply.getError());
            self.manager.bus.reply(self.msg, removeVmFencerRuleFromHostReply);
        }
    }
}
