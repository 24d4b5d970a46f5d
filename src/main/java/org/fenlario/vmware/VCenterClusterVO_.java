/*
 * Static JPA metamodel for VCenterClusterVO: the persistence provider fills these volatile
 * SingularAttribute fields at startup, so typed criteria queries can name the three String columns
 * added on top of the inherited cluster attributes.
 */
package org.fenlario.vmware;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.cluster.ClusterVO_;

@StaticMetamodel(VCenterClusterVO.class)
public class VCenterClusterVO_ extends ClusterVO_ {
    public static volatile SingularAttribute<VCenterClusterVO, String> vCenterUuid;
    public static volatile SingularAttribute<VCenterClusterVO, String> morval;
    public static volatile SingularAttribute<VCenterClusterVO, String> dataCenterUuid;

}
