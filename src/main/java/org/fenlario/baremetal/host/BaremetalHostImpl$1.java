/*
 * Handles a message-bus reply that concerns a NotifyCompleteCmd. run first applies the
 * thread-context advice to itself. It then passes itself and the reply in a closure to
 * AsyncBackupAspect's around advice. When that advice proceeds, BaremetalHostImpl$1$AjcClosure1
 * calls runBody, which acts only when the reply is not a success.
 */
package org.fenlario.baremetal.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

// Logs a failure to delete the nicCfgs hardwareInfo of a chassis
class BaremetalHostImpl$1 extends CloudBusCallBack {
    final BaremetalHostImpl impl;
    @Override
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The slot order is fixed by the closure, which reads the callback from index 0 and the
        // reply from index 1.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new BaremetalHostImpl$1$AjcClosure1(args));
    }

	private final BaremetalHostAgentCommands.NotifyCompleteCmd cmd;
	BaremetalHostImpl$1(BaremetalHostImpl outer, AsyncBackup backup, AsyncBackup[] backups, BaremetalHostAgentCommands.NotifyCompleteCmd cmd) {
		super(backup, backups);
		impl = outer;
		this.cmd = cmd;
		// This runs after both fields are set, so the thread-context advice receives a fully built
		// callback.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	static final void runBody(BaremetalHostImpl$1 callback, MessageReply reply) {
		if (!reply.isSuccess()) {
			BaremetalHostImpl.logger.error(String.format("failed to delete nicCfgs hardwareInfo of chassis %s", callback.cmd.chassisUuid));
		}
	}
}
