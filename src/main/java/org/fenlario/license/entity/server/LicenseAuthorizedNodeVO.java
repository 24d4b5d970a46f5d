/*
 * Database row for one node in license sharing, extending ResourceVO. It holds the node's app id,
 * address, protocol, status and role as enums stored by name, and its sync and change times. The
 * inventory class reads it to build the API form.
 */
package org.fenlario.license.entity.server;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;
import org.fenlario.license.header.server.AuthorizedNodeStatus;
import org.fenlario.license.header.server.AuthorizedNodeType;

/**
 * A management node taking part in license sharing: the license server this node is registered to
 * (Source), a client of it (Target) or this node itself (Self), with its address and state.
 */
@Entity
@Table
public class LicenseAuthorizedNodeVO extends ResourceVO {
    /**
     * Application id of the node, copied as it is into the API form.
     */
    @Column
    private String appId;
    @Column
    private String ip;
    @Column
    private Integer port;
    /**
     * When the node last synced; nothing in this class sets it on its own.
     */
    @Column
    private Timestamp lastSyncDate;
    /**
     * Stored as the constant's name, so renaming a constant breaks reading of rows already stored.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private AuthorizedNodeStatus status;
    /**
     * Stored by name as well, as Source, Target or Self in the class comment.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private AuthorizedNodeType type;
    @Column
    private String protocol;
    /**
     * No default here; it is null unless a caller sets it.
     */
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    /**
     * Runs before JPA flushes an update of this row and clears lastOpDate. A lastOpDate that a
     * caller set before the update is not what gets written.
     */
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public Timestamp getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(Timestamp lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public AuthorizedNodeStatus getStatus() {
        return status;
    }

    public void setStatus(AuthorizedNodeStatus status) {
        this.status = status;
    }

    public AuthorizedNodeType getType() {
        return type;
    }

    public void setType(AuthorizedNodeType type) {
        this.type = type;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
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
