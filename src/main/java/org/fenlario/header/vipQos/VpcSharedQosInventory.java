/*
 * Builds a view of a VpcSharedQosVO. valueOf copies name, description, L3 network, VPC, bandwidth
 * and timestamps through the setters, and the collection form maps each entity in order. The
 * entity's vips set is not copied, so the attached VIPs do not appear in this view.
 */
package org.fenlario.header.vipQos;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = VpcSharedQosVO.class)
public class VpcSharedQosInventory {
    private String uuid;
    private String name;
    private String description;
    private String l3NetworkUuid;
    private String vpcUuid;
    /**
     * A boxed Long, so a shared QoS created without a bandwidth keeps null here.
     */
    private Long bandwidth;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Each value is copied by reference. A column added to VpcSharedQosVO appears here only once a
     * field, a setter and a line in this method are added.
     */
    public static VpcSharedQosInventory valueOf(VpcSharedQosVO vo) {
        VpcSharedQosInventory inv = new VpcSharedQosInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setDescription(vo.getDescription());
        inv.setL3NetworkUuid(vo.getL3NetworkUuid());
        inv.setVpcUuid(vo.getVpcUuid());
        inv.setBandwidth(vo.getBandwidth());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    /**
     * Returns a new list in iteration order. An empty collection gives an empty list, and a null
     * collection or a null element throws a NullPointerException.
     */
    public static List<VpcSharedQosInventory> valueOf(Collection<VpcSharedQosVO> vos) {
        List<VpcSharedQosInventory> invs = new ArrayList<>();
        for (VpcSharedQosVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }

    public String getVpcUuid() {
        return vpcUuid;
    }

    public void setVpcUuid(String vpcUuid) {
        this.vpcUuid = vpcUuid;
    }

    public Long getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(Long bandwidth) {
        this.bandwidth = bandwidth;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
