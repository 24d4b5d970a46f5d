/*
 * Finishes a successful set-interface-IP chain by replying to the original message with the
 * interface's current inventory. handle sets the thread context and then gives the AsyncBackup
 * around advice a closure. That closure runs handle_aroundBody0. The reply object is the same
 * instance the chain's error handler holds.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.host.SetIpOnHostNetworkInterfaceMsg;
import org.fenlario.header.host.SetIpOnHostNetworkInterfaceReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

class MevocoHostManagerImpl$15$3 extends FlowDoneHandler {
    final MevocoHostManagerImpl$15 this$1;
    private final SetIpOnHostNetworkInterfaceReply val$reply;
    private final SetIpOnHostNetworkInterfaceMsg val$msg;

    /**
     * The message serves both as the AsyncBackup and as the address for the reply.
     */
    MevocoHostManagerImpl$15$3(final MevocoHostManagerImpl$15 outer, final AsyncBackup backup, final AsyncBackup[] backups, final SetIpOnHostNetworkInterfaceMsg msg, final SetIpOnHostNetworkInterfaceReply reply) {
        this.this$1 = outer;
        this.val$msg = msg;
        this.val$reply = reply;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        final AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new MevocoHostManagerImpl$15$3$AjcClosure1(new Object[] { this, data }));
    }

    static final void handle_aroundBody0(final MevocoHostManagerImpl$15$3 handler, final Map data) {
        // The interface row is read again here. This makes the inventory reflect the database
        // after the chain's steps ran, not the row as it stood when the request arrived.
        final HostNetworkInterfaceVO interfaceVO = (HostNetworkInterfaceVO)handler.this$1.this$0.dbf.findByUuid(handler.val$msg.getInterfaceUuid(), HostNetworkInterfaceVO.class);
        handler.val$reply.setInventory(HostNetworkInterfaceInventory.valueOf(interfaceVO));
        handler.this$1.this$0.bus.reply(handler.val$msg, handler.val$reply);
    }
}
