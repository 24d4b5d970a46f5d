// Stand-in for the host's tag columns (mapped superclass of the tag records).
package org.fenlario.header.tag;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

@MappedSuperclass
public class TagAO {
    @Id
    @Column
    private String uuid;
    @Column
    private String resourceUuid;
    @Column
    private String resourceType;
    @Column(length = 65535)
    private String tag;
    @Column
    private String type;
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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
