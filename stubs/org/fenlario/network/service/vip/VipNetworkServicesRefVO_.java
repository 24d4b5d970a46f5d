// Stand-in for the host's metamodel of VipNetworkServicesRefVO.
package org.fenlario.network.service.vip;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VipNetworkServicesRefVO.class)
public class VipNetworkServicesRefVO_ {
    public static volatile SingularAttribute<VipNetworkServicesRefVO, Long> id;
    public static volatile SingularAttribute<VipNetworkServicesRefVO, String> vipUuid;
    public static volatile SingularAttribute<VipNetworkServicesRefVO, String> serviceType;
    public static volatile SingularAttribute<VipNetworkServicesRefVO, String> serviceUuid;
}
