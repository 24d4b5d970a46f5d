// Stand-in for the host's manager of VM device address records.
package org.fenlario.header.vm.devices;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;

public class VmInstanceDeviceManager {
    @Autowired
    private DatabaseFacade dbf;

    /** Creates the address record of a VM's resource, or updates the one already there. */
    public VmInstanceDeviceAddressVO createOrUpdateVmDeviceAddress(String resourceUuid, String deviceAddress, String vmInstanceUuid,
                                                                   String metadata, String metadataClass) {
        VmInstanceDeviceAddressVO vo = Q.New(VmInstanceDeviceAddressVO.class)
                .eq(VmInstanceDeviceAddressVO_.resourceUuid, resourceUuid)
                .eq(VmInstanceDeviceAddressVO_.vmInstanceUuid, vmInstanceUuid)
                .find();
        boolean create = vo == null;
        if (create) {
            vo = new VmInstanceDeviceAddressVO();
            vo.setResourceUuid(resourceUuid);
            vo.setVmInstanceUuid(vmInstanceUuid);
        }
        vo.setDeviceAddress(deviceAddress);
        vo.setMetadata(metadata);
        vo.setMetadataClass(metadataClass);
        return create ? dbf.persistAndRefresh(vo) : dbf.updateAndRefresh(vo);
    }
}
