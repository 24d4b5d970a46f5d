// Stand-in for the host's backup of a host file of a VM (TPM state, NVRAM) record.
package org.fenlario.header.vm.additions;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class VmHostBackupFileVO extends ResourceVO {
    @Column
    private String resourceUuid;
    @Column
    private String hostUuid;
    @Column
    private String type;
    @Column
    private String path;
    @Column
    private java.sql.Timestamp createDate;
    @Column
    private java.sql.Timestamp lastOpDate;

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public java.sql.Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(java.sql.Timestamp createDate) {
        this.createDate = createDate;
    }

    public java.sql.Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(java.sql.Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

}
