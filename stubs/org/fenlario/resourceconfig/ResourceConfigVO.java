// Stand-in for the host's stored per-resource value of a global config.
package org.fenlario.resourceconfig;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

@Entity
@Table
public class ResourceConfigVO {
    @Id
    @Column
    private String uuid;
    @Column
    private String category;
    @Column
    private String name;
    @Column(length = 65535)
    private String value;
    @Column
    private String resourceUuid;
    @Column
    private String resourceType;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    @PrePersist
    private void prePersist() {
        createDate = lastOpDate = new Timestamp(System.currentTimeMillis());
    }

    @PreUpdate
    private void preUpdate() {
        lastOpDate = new Timestamp(System.currentTimeMillis());
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
