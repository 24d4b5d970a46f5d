/*
 * JPA static metamodel for VCenterDatacenterVO, giving typed attribute handles for criteria
 * queries. The JPA provider fills the volatile static fields at startup.
 */
package org.fenlario.vmware;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VCenterDatacenterVO.class)
public class VCenterDatacenterVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VCenterVO, String> vCenterUuid;
    public static volatile SingularAttribute<VCenterVO, String> name;
    public static volatile SingularAttribute<VCenterVO, String> morval;
}
