// Stand-in for the host's columns of an L3 network record.
package org.fenlario.header.network.l3;

import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.MappedSuperclass;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;

@MappedSuperclass
public class L3NetworkAO extends ResourceVO {
    @Column
    private String description;
    @Column
    private String l2NetworkUuid;
    @Column
    private String zoneUuid;
    @Column
    private String type;
    @Column
    @Enumerated(EnumType.STRING)
    private L3NetworkCategory category;
    @Column
    @Enumerated(EnumType.STRING)
    private L3NetworkState state;
    @Column
    private Integer ipVersion;
    @Column
    private boolean system;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getL2NetworkUuid() {
        return l2NetworkUuid;
    }

    public void setL2NetworkUuid(String l2NetworkUuid) {
        this.l2NetworkUuid = l2NetworkUuid;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public L3NetworkCategory getCategory() {
        return category;
    }

    public void setCategory(L3NetworkCategory category) {
        this.category = category;
    }

    public L3NetworkState getState() {
        return state;
    }

    public void setState(L3NetworkState state) {
        this.state = state;
    }

    public Integer getIpVersion() {
        return ipVersion;
    }

    public void setIpVersion(Integer ipVersion) {
        this.ipVersion = ipVersion;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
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
