/*
 * Static metamodel for BaremetalChassisVO; extending ResourceVO_ lets queries use the inherited
 * attributes alongside the two IPMI ones.
 */
package org.fenlario.header.baremetal.power;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(BaremetalChassisVO.class)
public class BaremetalChassisVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<BaremetalChassisVO, String> ipmiAddress;
    public static volatile SingularAttribute<BaremetalChassisVO, String> ipmiPort;
}
