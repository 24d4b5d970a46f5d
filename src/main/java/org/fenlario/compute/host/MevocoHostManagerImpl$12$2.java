/*
 * Flow step named write-service-type-to-db. run executes the MevocoHostManagerImpl$12$2$1 batch in
 * the calling thread with the captured interface, bonding, VLAN id and delete flag, then advances
 * the flow.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

class MevocoHostManagerImpl$12$2 extends NoRollbackFlow {
    String __name__;
    final /* synthetic */ MevocoHostManagerImpl$12 this$1;
    private final /* synthetic */ HostNetworkBondingVO val$bondingVO;
    private final /* synthetic */ boolean val$isDelete;
    private final /* synthetic */ HostNetworkInterfaceVO val$interfaceVO;
    private final /* synthetic */ Integer val$vlanId;

    MevocoHostManagerImpl$12$2(MevocoHostManagerImpl$12 mevocoHostManagerImpl$12, HostNetworkInterfaceVO hostNetworkInterfaceVO, boolean isDelete, Integer vlanId, HostNetworkBondingVO hostNetworkBondingVO) {
        this.__name__ = "write-service-type-to-db";
        this.this$1 = mevocoHostManagerImpl$12;
        this.val$interfaceVO = hostNetworkInterfaceVO;
        this.val$isDelete = isDelete;
        this.val$vlanId = vlanId;
        this.val$bondingVO = hostNetworkBondingVO;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The batch is built fresh on each run and executed immediately.
        new MevocoHostManagerImpl$12$2$1(this, this.val$interfaceVO, this.val$isDelete, this.val$vlanId, this.val$bondingVO).execute();
        // Reached only if execute returns normally. If the batch throws, this step neither
        // advances nor fails its trigger.
        trigger.next();
    }
}
