/*
 * Static JPA metamodel of BaremetalHardwareInfoVO, filled by the persistence provider. chassisUuid
 * and type give typed columns for finding one chassis's record of one type.
 */
package org.fenlario.header.baremetal.hardwareinfo;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(BaremetalHardwareInfoVO.class)
public class BaremetalHardwareInfoVO_ {
    public static volatile SingularAttribute<BaremetalHardwareInfoVO, String> uuid;
    public static volatile SingularAttribute<BaremetalHardwareInfoVO, String> chassisUuid;
    public static volatile SingularAttribute<BaremetalHardwareInfoVO, String> type;
    public static volatile SingularAttribute<BaremetalHardwareInfoVO, String> content;
}
