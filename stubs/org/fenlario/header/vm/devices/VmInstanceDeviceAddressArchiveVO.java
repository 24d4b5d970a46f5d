// Stand-in for the host's record of a VM device address kept in an archive (memory snapshot group).
package org.fenlario.header.vm.devices;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class VmInstanceDeviceAddressArchiveVO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    @Column
    private String resourceUuid;
    @Column
    private String addressGroupUuid;
    @Column
    private String vmInstanceUuid;
    @Column
    private String deviceAddress;
    @Column(length = 65535)
    private String metadata;
    @Column
    private String metadataClass;

    public long getId() {
        return id;
    }

    public String getAddressGroupUuid() {
        return addressGroupUuid;
    }

    public void setAddressGroupUuid(String addressGroupUuid) {
        this.addressGroupUuid = addressGroupUuid;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public String getMetadataClass() {
        return metadataClass;
    }

    public void setMetadataClass(String metadataClass) {
        this.metadataClass = metadataClass;
    }
}
