/*
 * JPA static metamodel for BaremetalHostNicCfgVO, one typed attribute per column, filled by the
 * persistence provider at startup for use in criteria queries.
 */
package org.fenlario.header.baremetal.host.niccfg;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(BaremetalHostNicCfgVO.class)
public class BaremetalHostNicCfgVO_ {
    public static volatile SingularAttribute<BaremetalHostNicCfgVO, String> uuid;
    public static volatile SingularAttribute<BaremetalHostNicCfgVO, String> hostCfgUuid;
    /**
     * Typed handle on the MAC column, by which a NIC config can be matched.
     */
    public static volatile SingularAttribute<BaremetalHostNicCfgVO, String> mac;
    public static volatile SingularAttribute<BaremetalHostNicCfgVO, String> ip;
    public static volatile SingularAttribute<BaremetalHostNicCfgVO, String> netmask;
    public static volatile SingularAttribute<BaremetalHostNicCfgVO, String> gateway;
    public static volatile SingularAttribute<BaremetalHostNicCfgVO, String> dns;
    /**
     * Typed as Boolean, matching the nullable pxe column.
     */
    public static volatile SingularAttribute<BaremetalHostNicCfgVO, Boolean> pxe;
}
