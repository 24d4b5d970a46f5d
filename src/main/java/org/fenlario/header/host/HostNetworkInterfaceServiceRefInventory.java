/*
 * Builds serializable copies of interface service entities, one at a time or as a list. The class
 * has no setters, and the list form calls the single form for each entity in iteration order.
 */
package org.fenlario.header.host;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HostNetworkInterfaceServiceRefInventory implements Serializable {
    private String interfaceUuid;
    private Integer vlanId;
    private String serviceType;
    private Timestamp createDate;

    public static HostNetworkInterfaceServiceRefInventory valueOf(HostNetworkInterfaceServiceRefVO vo) {
        HostNetworkInterfaceServiceRefInventory inv = new HostNetworkInterfaceServiceRefInventory();
        inv.interfaceUuid = vo.getInterfaceUuid();
        inv.vlanId = vo.getVlanId();
        // The enum becomes its constant name here, so a null service type in the entity throws
        // NullPointerException.
        inv.serviceType = vo.getServiceType().toString();
        inv.createDate = vo.getCreateDate();
        return inv;
    }

    /**
     * An empty collection gives an empty ArrayList; a null one throws.
     */
    public static List<HostNetworkInterfaceServiceRefInventory> valueOf(Collection<HostNetworkInterfaceServiceRefVO> vos) {
        List<HostNetworkInterfaceServiceRefInventory> invs = new ArrayList<>();
        for (HostNetworkInterfaceServiceRefVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }
}
