/*
 * Answers a CreateBaremetalHostCfgMsg with the error code its flow failed with. handle sets the
 * thread context, then packs itself, the error and the data into a closure for AsyncBackupAspect's
 * around advice. When that advice proceeds, BaremetalHostImpl$12$AjcClosure1 reaches handleBody.
 */
package org.fenlario.baremetal.host;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.baremetal.host.CreateBaremetalHostCfgMsg;
import org.fenlario.header.baremetal.host.CreateBaremetalHostCfgReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class BaremetalHostImpl$12 extends FlowErrorHandler {
    final BaremetalHostImpl impl;
    @Override
    public void handle(ErrorCode err, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The slot order is fixed by the closure: index 0 holds the handler, index 1 the error
        // code and index 2 the data map.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = err;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new BaremetalHostImpl$12$AjcClosure1(args));
    }

	private final CreateBaremetalHostCfgReply reply;
	private final CreateBaremetalHostCfgMsg msg;
	BaremetalHostImpl$12(BaremetalHostImpl outer, AsyncBackup backup, AsyncBackup[] backups, CreateBaremetalHostCfgReply reply, CreateBaremetalHostCfgMsg msg) {
		super(backup, backups);
		impl = outer;
		this.reply = reply;
		this.msg = msg;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	static final void handleBody(BaremetalHostImpl$12 handler, ErrorCode err, Map data) {
		// The error must be set before bus.reply, because the reply is sent with whatever it holds
		// at that moment.
		handler.reply.setError(err);
		handler.impl.bus.reply(handler.msg, handler.reply);
	}
}
