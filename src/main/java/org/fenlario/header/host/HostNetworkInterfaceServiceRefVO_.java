/*
 * Static JPA metamodel for interface service rows. The provider fills these fields, so criteria
 * queries can use interfaceUuid, vlanId and serviceType with checked types.
 */
package org.fenlario.header.host;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(HostNetworkInterfaceServiceRefVO.class)
public class HostNetworkInterfaceServiceRefVO_ {
    public static volatile SingularAttribute<HostNetworkInterfaceServiceRefVO, String> interfaceUuid;
    public static volatile SingularAttribute<HostNetworkInterfaceServiceRefVO, Integer> vlanId;
    public static volatile SingularAttribute<HostNetworkInterfaceServiceRefVO, HostNetworkInterfaceServiceType> serviceType;
}
