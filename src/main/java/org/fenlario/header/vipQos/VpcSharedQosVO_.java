/*
 * JPA static metamodel for the VPC shared QoS entity, so criteria queries can use typed attributes
 * instead of column strings. It extends ResourceVO_, so attributes declared there are reachable
 * here as well, and the provider fills the volatile fields when the persistence unit starts.
 */
package org.fenlario.header.vipQos;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VpcSharedQosVO.class)
public class VpcSharedQosVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VpcSharedQosVO, String> name;
    public static volatile SingularAttribute<VpcSharedQosVO, String> description;
    public static volatile SingularAttribute<VpcSharedQosVO, String> l3NetworkUuid;
    public static volatile SingularAttribute<VpcSharedQosVO, String> vpcUuid;
    public static volatile SingularAttribute<VpcSharedQosVO, Long> bandwidth;
    public static volatile SingularAttribute<VpcSharedQosVO, Timestamp> createDate;
    public static volatile SingularAttribute<VpcSharedQosVO, Timestamp> lastOpDate;
}
