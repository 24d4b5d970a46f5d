// Stand-in for the host's VIP inventory.
package org.fenlario.network.service.vip;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = VipVO.class)
public class VipInventory {
    private String uuid;
    private String name;
    private String ip;
    private String l3NetworkUuid;

    public static VipInventory valueOf(VipVO vo) {
        VipInventory inv = new VipInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.ip = vo.getIp();
        inv.l3NetworkUuid = vo.getL3NetworkUuid();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public String getIp() {
        return ip;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }
}
