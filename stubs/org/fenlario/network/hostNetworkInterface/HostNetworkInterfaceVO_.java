// Stand-in: static metamodel of the host's record of a physical network interface of a host, filled by the JPA provider.
package org.fenlario.network.hostNetworkInterface;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(HostNetworkInterfaceVO.class)
public class HostNetworkInterfaceVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<HostNetworkInterfaceVO, String> hostUuid;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, String> interfaceName;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, String> interfaceType;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, Long> speed;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, Boolean> slaveActive;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, Boolean> carrierActive;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, String> ipAddresses;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, String> gateway;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, String> callBackIp;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, String> mac;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, String> pciDeviceAddress;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, String> bondingUuid;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, String> virtStatus;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, String> description;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, Timestamp> createDate;
    public static volatile SingularAttribute<HostNetworkInterfaceVO, Timestamp> lastOpDate;
}
