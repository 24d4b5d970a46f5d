// Stand-in for the host's metamodel of L2VlanNetworkVO.
package org.fenlario.header.network.l2;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(L2VlanNetworkVO.class)
public class L2VlanNetworkVO_ extends L2NetworkVO_ {
    public static volatile SingularAttribute<L2VlanNetworkVO, Integer> vlan;
}
