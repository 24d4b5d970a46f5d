package org.fenlario.pciDevice;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(PciDeviceVO.class)
public class PciDeviceVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<PciDeviceVO, String> hostUuid;
    public static volatile SingularAttribute<PciDeviceVO, String> pciDeviceAddress;
    public static volatile SingularAttribute<PciDeviceVO, PciDevicePassThroughState> passThroughState;
}
