/*
 * Read-only view of a VipQosVO: valueOf copies each column into a fresh instance, and with no
 * setters an instance can only be built from an entity.
 */
package org.fenlario.header.vipQos;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = VipQosVO.class)
public class VipQosInventory {
    private String uuid;
    private String vipUuid;
    private Integer port;
    private Long inboundBandwidth;
    private Long outboundBandwidth;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Copies by reference, so the Timestamp objects are the ones the entity holds.
     */
    public static VipQosInventory valueOf(VipQosVO vo) {
        VipQosInventory inv = new VipQosInventory();
        inv.uuid = vo.getUuid();
        inv.vipUuid = vo.getVipUuid();
        inv.port = vo.getPort();
        inv.inboundBandwidth = vo.getInboundBandwidth();
        inv.outboundBandwidth = vo.getOutboundBandwidth();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * Keeps iteration order. An empty collection gives an empty list, and a null collection or
     * element throws a NullPointerException.
     */
    public static List<VipQosInventory> valueOf(Collection<VipQosVO> vos) {
        List<VipQosInventory> invs = new ArrayList<>();
        for (VipQosVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVipUuid() {
        return vipUuid;
    }

    public Integer getPort() {
        return port;
    }

    public Long getInboundBandwidth() {
        return inboundBandwidth;
    }

    public Long getOutboundBandwidth() {
        return outboundBandwidth;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
