/*
 * Stores a shared QoS (name, description, L3 network, VPC, bandwidth and timestamps) together with
 * the VIP link rows loaded alongside it. The vips set is filled from VpcSharedQosRefVipVO rows
 * whose sharedQosUuid equals this entity's primary key, and those rows are written on their own,
 * not through the set.
 */
package org.fenlario.header.vipQos;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * A bandwidth shared by the VIPs attached to it, on one L3 network of a VPC router.
 */
@Entity
@Table
public class VpcSharedQosVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String l3NetworkUuid;
    @Column
    private String vpcUuid;
    /**
     * A boxed Long and nullable, since APICreateVpcSharedQosMsg lets the bandwidth be left out.
     */
    @Column
    private Long bandwidth;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    /**
     * EAGER loads every link row whenever a shared QoS is loaded. With insertable and updatable
     * false, adding or removing elements here does not write sharedQosUuid, so a link exists only
     * once a VpcSharedQosRefVipVO holding that value is saved. The set starts empty, so getVips is
     * not null on a new instance unless setVips(null) is called.
     */
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "sharedQosUuid", insertable = false, updatable = false)
    private Set<VpcSharedQosRefVipVO> vips = new HashSet<>();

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

    public Set<VpcSharedQosRefVipVO> getVips() {
        return vips;
    }

    public void setVips(Set<VpcSharedQosRefVipVO> vips) {
        this.vips = vips;
    }
}
