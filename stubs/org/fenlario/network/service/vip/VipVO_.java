// Stand-in: static metamodel of the host's VIP record, filled by the JPA provider.
package org.fenlario.network.service.vip;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VipVO.class)
public class VipVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VipVO, String> name;
    public static volatile SingularAttribute<VipVO, String> ip;
    public static volatile SingularAttribute<VipVO, String> l3NetworkUuid;
    public static volatile SingularAttribute<VipVO, String> peerL3NetworkUuid;
    public static volatile SingularAttribute<VipVO, String> serviceProvider;
}
