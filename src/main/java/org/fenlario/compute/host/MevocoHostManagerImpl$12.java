/*
 * Share flow that keeps the inputs of one host network interface or bonding change and, in setup,
 * chains two flows followed by a done handler and an error handler. The interface name, vlan id,
 * service types, interface and bonding records and host uuid go to the first flow. The records,
 * delete flag and vlan id go to the second, and the completion goes to both handlers.
 */
package org.fenlario.compute.host;

import java.util.Set;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

class MevocoHostManagerImpl$12
extends ShareFlow {
    
    MevocoHostManagerImpl$12(MevocoHostManagerImpl outer, Completion completion, String interfaceName, Integer vlanId, Set serviceTypes, HostNetworkInterfaceVO interfaceVO, HostNetworkBondingVO bondingVO, String hostUuid, boolean isDelete) {
        this.this$0 = outer;
        this.completion = completion;
        this.interfaceName = interfaceName;
        this.vlanId = vlanId;
        this.serviceTypes = serviceTypes;
        this.interfaceVO = interfaceVO;
        this.bondingVO = bondingVO;
        this.hostUuid = hostUuid;
        this.isDelete = isDelete;
    }
    
    public void setup() {
        // Registration order sets the chain order, so this flow is added first.
        this.flow(new MevocoHostManagerImpl$12$1(this, this.interfaceName, this.vlanId, this.serviceTypes, this.interfaceVO, this.bondingVO, this.hostUuid));
        this.flow(new MevocoHostManagerImpl$12$2(this, this.interfaceVO, this.isDelete, this.vlanId, this.bondingVO));
        this.done(new MevocoHostManagerImpl$12$3(this, this.completion, new AsyncBackup[0], this.completion));
        // The error handler fails the completion with the flow's error code. The completion is
        // passed twice, once as the async backup and once as the object it reports to.
        this.error(new MevocoHostManagerImpl$12$4(this, this.completion, new AsyncBackup[0], this.completion));
    }
    
    final MevocoHostManagerImpl this$0;
    private final Completion completion;
    private final String interfaceName;
    private final Integer vlanId;
    private final Set serviceTypes;
    private final HostNetworkInterfaceVO interfaceVO;
    private final HostNetworkBondingVO bondingVO;
    private final String hostUuid;
    private final boolean isDelete;
}
