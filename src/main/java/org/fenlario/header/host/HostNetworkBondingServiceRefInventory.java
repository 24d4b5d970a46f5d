/*
 * Converts HostNetworkBondingServiceRefVO records into serializable inventory objects, one at a
 * time or for a whole collection.
 */
package org.fenlario.header.host;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HostNetworkBondingServiceRefInventory implements Serializable {
    private String bondingUuid;
    private Integer vlanId;
    private String serviceType;
    private Timestamp createDate;

    public static HostNetworkBondingServiceRefInventory valueOf(HostNetworkBondingServiceRefVO vo) {
        HostNetworkBondingServiceRefInventory inv = new HostNetworkBondingServiceRefInventory();
        inv.bondingUuid = vo.getBondingUuid();
        inv.vlanId = vo.getVlanId();
        // toString turns the service type into text, so a VO with a null service type throws
        // NullPointerException here.
        inv.serviceType = vo.getServiceType().toString();
        inv.createDate = vo.getCreateDate();
        return inv;
    }

    /**
     * Builds a new ArrayList in the collection's iteration order; an empty collection yields an
     * empty list.
     */
    public static List<HostNetworkBondingServiceRefInventory> valueOf(Collection<HostNetworkBondingServiceRefVO> vos) {
        List<HostNetworkBondingServiceRefInventory> invs = new ArrayList<>();
        for (HostNetworkBondingServiceRefVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }
}
