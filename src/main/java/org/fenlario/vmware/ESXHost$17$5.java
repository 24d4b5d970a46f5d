/*
 * Done handler for the clone chain: once every step has succeeded, it reloads the new VM from the
 * database and answers the original clone message with its inventory. handle runs
 * handle_aroundBody0 through thread-context and AsyncBackupAspect advice by way of
 * ESXHost$17$5$AjcClosure1.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.vm.CloneVmOnHypervisorMsg;
import org.fenlario.header.vm.CloneVmOnHypervisorReply;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;

class ESXHost$17$5 extends FlowDoneHandler {
    
    final ESXHost$17 shareFlow;
    private final CloneVmOnHypervisorMsg msg;
    
    ESXHost$17$5(final ESXHost$17 shareFlow, final AsyncBackup asyncBackup, final AsyncBackup[] array, final CloneVmOnHypervisorMsg msg) {
        super(asyncBackup, array);
        this.shareFlow = shareFlow;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    static final void handle_aroundBody0(final ESXHost$17$5 handler, final Map map) {
        final CloneVmOnHypervisorReply cloneVmOnHypervisorReply = new CloneVmOnHypervisorReply();
        // The VM is re-read by vmvo's uuid, so the inventory reflects the stored row rather than
        // the in-memory vmvo; the map argument is not read.
        cloneVmOnHypervisorReply.setInventory(VmInstanceInventory.valueOf((VmInstanceVO)handler.shareFlow.host.dbf.findByUuid(handler.shareFlow.vmvo.getUuid(), VmInstanceVO.class)));
        // The reply goes to the same msg captured at construction, which closes the clone request
        // on success.
        handler.shareFlow.host.bus.reply(handler.msg, cloneVmOnHypervisorReply);
    }
    
    public void handle(final Map map) {
        // woven advice: restore the thread context, then run the body through AsyncBackupAspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new ESXHost$17$5$AjcClosure1(new Object[] { this, map }));
    }
}
