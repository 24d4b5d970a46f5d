// Stand-in for the host's static metamodel of HostCapacityVO.
package org.fenlario.header.allocator;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(HostCapacityVO.class)
public class HostCapacityVO_ {
    public static volatile SingularAttribute<HostCapacityVO, String> uuid;
    public static volatile SingularAttribute<HostCapacityVO, Integer> cpuSockets;
    public static volatile SingularAttribute<HostCapacityVO, Integer> cpuCoreNum;
}
