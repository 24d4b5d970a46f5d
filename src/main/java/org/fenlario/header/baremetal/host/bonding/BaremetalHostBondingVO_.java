/*
 * JPA static metamodel for BaremetalHostBondingVO, one typed attribute per column, filled by the
 * persistence provider at startup. Criteria queries can use these to filter bondings, for example
 * by hostCfgUuid to select every bonding of one config.
 */
package org.fenlario.header.baremetal.host.bonding;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(BaremetalHostBondingVO.class)
public class BaremetalHostBondingVO_ {
    public static volatile SingularAttribute<BaremetalHostBondingVO, String> uuid;
    /**
     * Typed handle on the column linking a bonding to its host config.
     */
    public static volatile SingularAttribute<BaremetalHostBondingVO, String> hostCfgUuid;
    public static volatile SingularAttribute<BaremetalHostBondingVO, String> name;
    public static volatile SingularAttribute<BaremetalHostBondingVO, String> slaves;
    public static volatile SingularAttribute<BaremetalHostBondingVO, String> mode;
    public static volatile SingularAttribute<BaremetalHostBondingVO, String> ip;
    public static volatile SingularAttribute<BaremetalHostBondingVO, String> netmask;
    public static volatile SingularAttribute<BaremetalHostBondingVO, String> gateway;
    public static volatile SingularAttribute<BaremetalHostBondingVO, String> dns;
}
