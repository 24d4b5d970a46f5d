// Stand-in: static metamodel of the host's archived VM device address record, filled by the JPA provider.
package org.fenlario.header.vm.devices;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VmInstanceDeviceAddressArchiveVO.class)
public class VmInstanceDeviceAddressArchiveVO_ {
    public static volatile SingularAttribute<VmInstanceDeviceAddressArchiveVO, Long> id;
    public static volatile SingularAttribute<VmInstanceDeviceAddressArchiveVO, String> resourceUuid;
    public static volatile SingularAttribute<VmInstanceDeviceAddressArchiveVO, String> addressGroupUuid;
    public static volatile SingularAttribute<VmInstanceDeviceAddressArchiveVO, String> vmInstanceUuid;
    public static volatile SingularAttribute<VmInstanceDeviceAddressArchiveVO, String> deviceAddress;
    public static volatile SingularAttribute<VmInstanceDeviceAddressArchiveVO, String> metadata;
    public static volatile SingularAttribute<VmInstanceDeviceAddressArchiveVO, String> metadataClass;
}
