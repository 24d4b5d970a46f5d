/*
 * Persistent record of an IPsec connection; the uuid comes from ResourceVO. The create task fills
 * it from the API message and stores it before the router is asked to apply it. If the router
 * fails, the task removes the record, and the cascade removes it on deletion.
 */
package org.fenlario.ipsec;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * An IPsec connection from a VIP (served by a virtual router) to a peer address.
 */
@Entity
@Table
public class IPsecConnectionVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    /**
     * No relation mapping is declared. The create task and the cascade match this value against
     * the uuid of VirtualRouterVipVO, and the create task also matches it against VipVO to get the
     * IP.
     */
    @Column
    private String vipUuid;
    @Column
    private String peerAddress;
    /**
     * Stored in the database and sent in the create command. IPsecConnectionInventory leaves it
     * out.
     */
    @Column
    private String authKey;
    /**
     * At creation both timestamps are set to the same instant.
     */
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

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

    public String getVipUuid() {
        return vipUuid;
    }

    public void setVipUuid(String vipUuid) {
        this.vipUuid = vipUuid;
    }

    public String getPeerAddress() {
        return peerAddress;
    }

    public void setPeerAddress(String peerAddress) {
        this.peerAddress = peerAddress;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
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
