/*
 * JPA static metamodel for BaremetalHostCfgVO; the persistence provider fills these static fields
 * at startup so criteria queries can name columns with type checks instead of strings.
 */
package org.fenlario.header.baremetal.host;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(BaremetalHostCfgVO.class)
public class BaremetalHostCfgVO_ {
    public static volatile SingularAttribute<BaremetalHostCfgVO, String> uuid;
    public static volatile SingularAttribute<BaremetalHostCfgVO, String> chassisUuid;
    public static volatile SingularAttribute<BaremetalHostCfgVO, String> vnc;
    public static volatile SingularAttribute<BaremetalHostCfgVO, String> unattended;
}
