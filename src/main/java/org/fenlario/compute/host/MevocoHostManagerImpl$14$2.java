/*
 * Flow step named write-service-type-to-db that runs the MevocoHostManagerImpl$14$2$1 batch to add
 * or remove the ManagementNetwork reference rows, then moves the flow on.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

class MevocoHostManagerImpl$14$2
extends NoRollbackFlow {
    String __name__ = "write-service-type-to-db";
    
    MevocoHostManagerImpl$14$2(MevocoHostManagerImpl$14 outer, HostNetworkInterfaceVO interfaceVO, boolean isDelete, Integer vlanId, HostNetworkBondingVO bondingVO) {
        this.outer = outer;
        this.interfaceVO = interfaceVO;
        this.isDelete = isDelete;
        this.vlanId = vlanId;
        this.bondingVO = bondingVO;
    }
    
    public void run(FlowTrigger trigger, Map data) {
        // execute finishes before next is called, so the following step sees the rows already
        // written. An exception from the batch propagates out of run, and next is not called.
        new MevocoHostManagerImpl$14$2$1(this, this.interfaceVO, this.isDelete, this.vlanId, this.bondingVO).execute();
        trigger.next();
    }
    
    final MevocoHostManagerImpl$14 outer;
    private final HostNetworkInterfaceVO interfaceVO;
    private final boolean isDelete;
    private final Integer vlanId;
    private final HostNetworkBondingVO bondingVO;
}
