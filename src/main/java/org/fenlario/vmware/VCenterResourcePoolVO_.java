/*
 * JPA static metamodel for VCenterResourcePoolVO, with one attribute per persisted column on top
 * of those inherited from ResourceVO_. The numeric settings are typed Long because metamodel
 * attributes use wrapper types for the primitive long fields. The transient accountUuid and the
 * subResources collection have no attribute here.
 */
package org.fenlario.vmware;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VCenterResourcePoolVO.class)
public class VCenterResourcePoolVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VCenterResourcePoolVO, String> vCenterClusterUuid;
    public static volatile SingularAttribute<VCenterResourcePoolVO, String> name;
    public static volatile SingularAttribute<VCenterResourcePoolVO, String> morVal;
    public static volatile SingularAttribute<VCenterResourcePoolVO, String> parentUuid;
    /**
     * Criteria comparisons on the numeric attributes use Long values, for example
     * cb.greaterThan(root.get(VCenterResourcePoolVO_.CPULimit), 0L).
     */
    public static volatile SingularAttribute<VCenterResourcePoolVO, Long> CPULimit;
    public static volatile SingularAttribute<VCenterResourcePoolVO, Long> CPUOverheadLimit;
    public static volatile SingularAttribute<VCenterResourcePoolVO, Long> CPUReservation;
    public static volatile SingularAttribute<VCenterResourcePoolVO, Long> CPUShares;
    public static volatile SingularAttribute<VCenterResourcePoolVO, String> CPULevel;
    public static volatile SingularAttribute<VCenterResourcePoolVO, Long> memoryLimit;
    public static volatile SingularAttribute<VCenterResourcePoolVO, Long> memoryOverheadLimit;
    public static volatile SingularAttribute<VCenterResourcePoolVO, Long> memoryReservation;
    public static volatile SingularAttribute<VCenterResourcePoolVO, Long> memoryShares;
    public static volatile SingularAttribute<VCenterResourcePoolVO, String> memoryLevel;
    public static volatile SingularAttribute<VCenterResourcePoolVO, Timestamp> createDate;
    public static volatile SingularAttribute<VCenterResourcePoolVO, Timestamp> lastOpDate;
}
