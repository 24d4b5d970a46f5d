/*
 * Flow step with no rollback of its own that performs the hypervisor clone. It calls
 * ESXHost.cloneVmOnHypervisor with the host, the original message and the new VM's uuid, and
 * ESXHost$17$4$1 then advances or fails the chain.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.CloneVmOnHypervisorMsg;

class ESXHost$17$4 extends NoRollbackFlow {
    
    final ESXHost$17 shareFlow;
    private final CloneVmOnHypervisorMsg msg;
    
    ESXHost$17$4(final ESXHost$17 shareFlow, final CloneVmOnHypervisorMsg msg) {
        this.shareFlow = shareFlow;
        this.msg = msg;
    }
    
    public void run(final FlowTrigger flowTrigger, final Map map) {
        ESXHost.cloneVmOnHypervisor(this.shareFlow.host, this.msg, this.shareFlow.vmvo.getUuid(), new ESXHost$17$4$1(this, flowTrigger, new AsyncBackup[0], flowTrigger));
    }
}
