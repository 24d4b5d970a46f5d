/*
 * JPA static metamodel for VmVfNicVO, giving criteria queries typed access to its PCI device uuid
 * and its HA state enum.
 */
package org.fenlario.header.sriov;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vm.VmNicVO_;

@StaticMetamodel(VmVfNicVO.class)
public class VmVfNicVO_ extends VmNicVO_ {
    public static volatile SingularAttribute<VmVfNicVO, String> pciDeviceUuid;
    public static volatile SingularAttribute<VmVfNicVO, VmVfNicHaState> haState;
}
