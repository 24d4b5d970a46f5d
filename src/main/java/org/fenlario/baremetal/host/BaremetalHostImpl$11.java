/*
 * Finishes a CreateBaremetalHostCfgMsg once its flow completes. handle sets the thread context and
 * then routes through AsyncBackupAspect's around advice. When that advice proceeds,
 * BaremetalHostImpl$11$AjcClosure1 reaches handleBody. handleBody does all of its work through the
 * outer BaremetalHostImpl and its bus.
 */
package org.fenlario.baremetal.host;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.baremetal.host.BaremetalHostCfgInventory;
import org.fenlario.header.baremetal.host.BaremetalHostCfgVO;
import org.fenlario.header.baremetal.host.CreateBaremetalHostCfgMsg;
import org.fenlario.header.baremetal.host.CreateBaremetalHostCfgReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

/**
 * Done handler of the create-config flow. It builds the config record, calls
 * updateCustomKsHostCfg on it and replies with its inventory.
 */
class BaremetalHostImpl$11 extends FlowDoneHandler {
    final BaremetalHostImpl impl;
    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The two values of handle go into slots 0 and 1; the closure casts index 1 of its state
        // to Map.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new BaremetalHostImpl$11$AjcClosure1(args));
    }

	private final CreateBaremetalHostCfgMsg msg;
	/**
	 * The reply is supplied by whoever creates this handler, and handleBody fills it in before
	 * sending it.
	 */
	private final CreateBaremetalHostCfgReply reply;
	BaremetalHostImpl$11(BaremetalHostImpl outer, AsyncBackup backup, AsyncBackup[] backups, CreateBaremetalHostCfgMsg msg, CreateBaremetalHostCfgReply reply) {
		super(backup, backups);
		impl = outer;
		this.msg = msg;
		this.reply = reply;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	static final void handleBody(BaremetalHostImpl$11 handler, Map data) {
		BaremetalHostCfgVO vo = handler.impl.createBaremetalHostCfgVO(handler.msg);
		handler.impl.updateCustomKsHostCfg(vo);
		// The inventory is taken after updateCustomKsHostCfg, so any change that call makes to vo
		// is part of the reply.
		handler.reply.setInventory(BaremetalHostCfgInventory.valueOf(vo));
		handler.impl.bus.reply(handler.msg, handler.reply);
	}
}
