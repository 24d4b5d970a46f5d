/*
 * Static JPA metamodel for the bonding service entity. The persistence provider fills these
 * fields, so criteria queries can name bondingUuid, vlanId and serviceType with their types
 * checked.
 */
package org.fenlario.header.host;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(HostNetworkBondingServiceRefVO.class)
public class HostNetworkBondingServiceRefVO_ {
    public static volatile SingularAttribute<HostNetworkBondingServiceRefVO, String> bondingUuid;
    public static volatile SingularAttribute<HostNetworkBondingServiceRefVO, Integer> vlanId;
    public static volatile SingularAttribute<HostNetworkBondingServiceRefVO, HostNetworkInterfaceServiceType> serviceType;
}
