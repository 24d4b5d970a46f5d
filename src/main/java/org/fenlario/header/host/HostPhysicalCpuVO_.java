/*
 * Metamodel with only uuid and hostUuid, so typed criteria queries on CPU rows can filter by those
 * two columns alone.
 */
package org.fenlario.header.host;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(HostPhysicalCpuVO.class)
public class HostPhysicalCpuVO_ {
    public static volatile SingularAttribute<HostPhysicalCpuVO, String> uuid;
    public static volatile SingularAttribute<HostPhysicalCpuVO, String> hostUuid;
}
