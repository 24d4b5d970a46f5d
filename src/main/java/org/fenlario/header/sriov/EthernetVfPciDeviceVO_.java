/*
 * JPA static metamodel for EthernetVfPciDeviceVO. It adds typed handles for the L3 network uuid
 * and the VF status enum to those inherited from PciDeviceVO_.
 */
package org.fenlario.header.sriov;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.pciDevice.PciDeviceVO_;

@StaticMetamodel(EthernetVfPciDeviceVO.class)
public class EthernetVfPciDeviceVO_ extends PciDeviceVO_ {
    public static volatile SingularAttribute<EthernetVfPciDeviceVO, String> l3NetworkUuid;
    public static volatile SingularAttribute<EthernetVfPciDeviceVO, EthernetVfStatus> vfStatus;
}
