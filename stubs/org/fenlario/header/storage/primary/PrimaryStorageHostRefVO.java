// Stand-in for the host's record of a host's connection to a shared primary storage.
package org.fenlario.header.storage.primary;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class PrimaryStorageHostRefVO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    @Column
    private String primaryStorageUuid;
    @Column
    private String hostUuid;
    @Column
    @Enumerated(EnumType.STRING)
    private PrimaryStorageHostStatus status;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public PrimaryStorageHostStatus getStatus() {
        return status;
    }

    public void setStatus(PrimaryStorageHostStatus status) {
        this.status = status;
    }
}
