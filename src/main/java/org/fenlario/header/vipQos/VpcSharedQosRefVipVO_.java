/*
 * JPA static metamodel for the row that links a VPC shared QoS to a VIP. The persistence provider
 * fills these volatile fields, so criteria queries can name the attributes with their types.
 */
package org.fenlario.header.vipQos;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VpcSharedQosRefVipVO.class)
public class VpcSharedQosRefVipVO_ {
    public static volatile SingularAttribute<VpcSharedQosRefVipVO, Long> id;
    public static volatile SingularAttribute<VpcSharedQosRefVipVO, String> sharedQosUuid;
    public static volatile SingularAttribute<VpcSharedQosRefVipVO, String> vipUuid;
}
