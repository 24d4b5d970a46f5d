// Stand-in for the host's host record.
package org.fenlario.header.host;

import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

@Entity
@Table
@Inheritance(strategy = InheritanceType.JOINED)
public class HostVO extends HostAO {
    public HostVO() {
    }

    public HostVO(HostVO other) {
        setUuid(other.getUuid());
        setName(other.getName());
        setDescription(other.getDescription());
        setZoneUuid(other.getZoneUuid());
        setClusterUuid(other.getClusterUuid());
        setManagementIp(other.getManagementIp());
        setHypervisorType(other.getHypervisorType());
        setArchitecture(other.getArchitecture());
        setState(other.getState());
        setStatus(other.getStatus());
        setCreateDate(other.getCreateDate());
        setLastOpDate(other.getLastOpDate());
    }
}
