/*
 * JPA static metamodel for VipQosVO, filled by the provider at startup and used for typed criteria
 * queries; each attribute type must match its VipQosVO field.
 */
package org.fenlario.header.vipQos;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VipQosVO.class)
public class VipQosVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VipQosVO, String> vipUuid;
    public static volatile SingularAttribute<VipQosVO, Integer> port;
    public static volatile SingularAttribute<VipQosVO, Long> inboundBandwidth;
    public static volatile SingularAttribute<VipQosVO, Long> outboundBandwidth;
    public static volatile SingularAttribute<VipQosVO, Timestamp> createDate;
    public static volatile SingularAttribute<VipQosVO, Timestamp> lastOpDate;
}
