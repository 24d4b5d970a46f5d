// Stand-in: static metamodel of the host's VIP-to-router binding, filled by the JPA provider.
package org.fenlario.network.service.virtualrouter.vip;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VirtualRouterVipVO.class)
public class VirtualRouterVipVO_ {
    public static volatile SingularAttribute<VirtualRouterVipVO, String> uuid;
    public static volatile SingularAttribute<VirtualRouterVipVO, String> virtualRouterVmUuid;
}
