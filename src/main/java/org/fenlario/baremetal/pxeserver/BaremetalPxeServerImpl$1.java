/*
 * A chain task that creates one PXE server; the create messages handed to thdf.chainSubmit run
 * through it one at a time.
 */
package org.fenlario.baremetal.pxeserver;

import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.baremetal.pxeserver.CreateBaremetalPxeServerMsg;
import org.fenlario.header.baremetal.pxeserver.CreateBaremetalPxeServerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowChain;

/**
 * Creation task, one at a time: deploys the PXE server, writes its DHCP, FTP and boot menu
 * settings, starts it, then records it.
 */
class BaremetalPxeServerImpl$1 extends ChainTask {
    final BaremetalPxeServerImpl this$0;
    private final CreateBaremetalPxeServerMsg msg;

    BaremetalPxeServerImpl$1(BaremetalPxeServerImpl impl, CreateBaremetalPxeServerMsg msg) {
        super(msg);
        this.this$0 = impl;
        this.msg = msg;
    }

    /**
     * The same constant for every create, so all creations share one queue and never overlap,
     * whatever their names.
     */
    public String getSyncSignature() {
        return "baremetal-pxeserver";
    }

    public String getName() {
        return String.format("create-baremetal-pxeserver-%s", msg.getName());
    }

    /**
     * The six steps run in order. The done handler and the error handler ($1$8) both get the
     * SyncTaskChain; $1$8 releases it with next().
     */
    public void run(SyncTaskChain chain) {
        CreateBaremetalPxeServerReply reply = new CreateBaremetalPxeServerReply();
        FlowChain flow = FlowChainBuilder.newSimpleFlowChain();
        flow.setName(getName());
        flow.then(new PxeFlowOne(this$0)).then(new PxeFlowTwo(this$0, msg)).then(new PxeFlowThree(this$0))
                .then(new BaremetalPxeServerImpl$1$4(this, msg)).then(new BaremetalPxeServerImpl$1$5(this, msg))
                .then(new BaremetalPxeServerImpl$1$6(this));
        flow.done(new BaremetalPxeServerImpl$1$7(this, msg, new AsyncBackup[0], msg, reply, chain))
                .error(new BaremetalPxeServerImpl$1$8(this, msg, new AsyncBackup[0], msg, reply, chain)).start();
    }
}
