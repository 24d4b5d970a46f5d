/*
 * Database batch that adds or removes ManagementNetwork service reference rows for an interface, a
 * bonding, or both. scripts checks the interface record and the bonding record independently. With
 * both present, two rows are written or deleted; with neither, nothing happens. The delete flag
 * picks the direction for both.
 */
package org.fenlario.compute.host;

import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.host.HostNetworkBondingServiceRefVO;
import org.fenlario.header.host.HostNetworkBondingServiceRefVO_;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO_;
import org.fenlario.header.host.HostNetworkInterfaceServiceType;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

class MevocoHostManagerImpl$14$2$1
extends SQLBatch {
    
    MevocoHostManagerImpl$14$2$1(MevocoHostManagerImpl$14$2 outer, HostNetworkInterfaceVO interfaceVO, boolean isDelete, Integer vlanId, HostNetworkBondingVO bondingVO) {
        this.outer = outer;
        this.interfaceVO = interfaceVO;
        this.isDelete = isDelete;
        this.vlanId = vlanId;
        this.bondingVO = bondingVO;
    }
    
    protected void scripts() {
        HostNetworkInterfaceServiceRefVO refVO;
        // Writes store the interface uuid, the vlan id as given and the type ManagementNetwork;
        // both branches use ManagementNetwork regardless of the service types in the request.
        if (this.interfaceVO != null) {
            if (!this.isDelete) {
                refVO = new HostNetworkInterfaceServiceRefVO();
                refVO.setInterfaceUuid(this.interfaceVO.getUuid());
                refVO.setVlanId(this.vlanId);
                refVO.setServiceType(HostNetworkInterfaceServiceType.ManagementNetwork);
                // Persists through the object that MevocoHostManagerImpl._access$2 returns for the
                // owning manager, which is reached through three outer links.
                MevocoHostManagerImpl._access$2(this.outer.outer.outer).persistAndRefresh(refVO);
            } else {
                // Deletion matches interface uuid, vlan id and ManagementNetwork together, so a
                // row stored with a different vlan id stays; matching rows are removed physically
                // with hardDelete.
                SQL.New(HostNetworkInterfaceServiceRefVO.class).eq(HostNetworkInterfaceServiceRefVO_.interfaceUuid, this.interfaceVO.getUuid()).eq(HostNetworkInterfaceServiceRefVO_.vlanId, this.vlanId).eq(HostNetworkInterfaceServiceRefVO_.serviceType, HostNetworkInterfaceServiceType.ManagementNetwork).hardDelete();
            }
        }
        if (this.bondingVO != null) {
            if (!this.isDelete) {
                HostNetworkBondingServiceRefVO bondingRefVO = new HostNetworkBondingServiceRefVO();
                bondingRefVO.setBondingUuid(this.bondingVO.getUuid());
                bondingRefVO.setVlanId(this.vlanId);
                bondingRefVO.setServiceType(HostNetworkInterfaceServiceType.ManagementNetwork);
                MevocoHostManagerImpl._access$2(this.outer.outer.outer).persistAndRefresh(bondingRefVO);
            } else {
                // The bonding row uses the same three-field match; for example, a row for this
                // bonding with vlan id 10 is removed only when vlanId is 10.
                SQL.New(HostNetworkBondingServiceRefVO.class).eq(HostNetworkBondingServiceRefVO_.bondingUuid, this.bondingVO.getUuid()).eq(HostNetworkBondingServiceRefVO_.vlanId, this.vlanId).eq(HostNetworkBondingServiceRefVO_.serviceType, HostNetworkInterfaceServiceType.ManagementNetwork).hardDelete();
            }
        }
    }
    
    final MevocoHostManagerImpl$14$2 outer;
    private final HostNetworkInterfaceVO interfaceVO;
    private final boolean isDelete;
    private final Integer vlanId;
    private final HostNetworkBondingVO bondingVO;
}
