/*
 * Handles the successful end of the flow that sets an IP on a host network bonding: it reads the
 * bonding back from the database, puts its inventory into the reply and sends the reply for the
 * original message. handle first calls the thread-context before advice, then hands a closure
 * holding this handler and the flow data to the async backup around advice, and that closure runs
 * handle_aroundBody0, which does the work.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.host.SetIpOnHostNetworkBondingMsg;
import org.fenlario.header.host.SetIpOnHostNetworkBondingReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

class MevocoHostManagerImpl$16$3 extends FlowDoneHandler {
    final MevocoHostManagerImpl$16 this$1;

    MevocoHostManagerImpl$16$3(MevocoHostManagerImpl$16 outer, AsyncBackup backup, AsyncBackup[] backups, SetIpOnHostNetworkBondingMsg msg, SetIpOnHostNetworkBondingReply reply) {
        super(backup, backups);
        this.this$1 = outer;
        // The message is kept so the reply is matched to this request; the same message object is
        // also given to the superclass as the backup argument.
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final SetIpOnHostNetworkBondingMsg msg;
    private final SetIpOnHostNetworkBondingReply reply;

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // the actual work runs in handle_aroundBody0, wrapped by the async backup advice
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new MevocoHostManagerImpl$16$3$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(MevocoHostManagerImpl$16$3 ajc$this, Map data) {
        // The row is read again after the flow steps have run, so the inventory reflects what they
        // stored; the flow data map is not used.
        HostNetworkBondingVO bondingVO = ((HostNetworkBondingVO) ajc$this.this$1.this$0.dbf.findByUuid(ajc$this.msg.getBondingUuid(), HostNetworkBondingVO.class));
        ajc$this.reply.setInventory(HostNetworkBondingInventory.valueOf(bondingVO));
        ajc$this.this$1.this$0.bus.reply(ajc$this.msg, ajc$this.reply);
    }
}
