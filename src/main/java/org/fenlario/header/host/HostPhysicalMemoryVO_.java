/*
 * Metamodel for memory rows with four queryable attributes, uuid, hostUuid, locator and
 * serialNumber, so criteria queries can match a module by locator or serial as well as by key or
 * host.
 */
package org.fenlario.header.host;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(HostPhysicalMemoryVO.class)
public class HostPhysicalMemoryVO_ {
    public static volatile SingularAttribute<HostPhysicalMemoryVO, String> uuid;
    public static volatile SingularAttribute<HostPhysicalMemoryVO, String> hostUuid;
    public static volatile SingularAttribute<HostPhysicalMemoryVO, String> locator;
    public static volatile SingularAttribute<HostPhysicalMemoryVO, String> serialNumber;
}
