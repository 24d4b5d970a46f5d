/*
 * JPA static metamodel for VCenterResourcePoolUsageVO, giving typed attribute handles for criteria
 * queries. The persistence provider fills these volatile static fields when the persistence unit
 * starts, and they are null before that.
 */
package org.fenlario.vmware;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VCenterResourcePoolUsageVO.class)
public class VCenterResourcePoolUsageVO_ {
    public static volatile SingularAttribute<VCenterResourcePoolUsageVO, String> uuid;
    /**
     * VCenterResourcePoolVO joins on this column to load its subResources set.
     */
    public static volatile SingularAttribute<VCenterResourcePoolUsageVO, String> vCenterResourcePoolUuid;
    public static volatile SingularAttribute<VCenterResourcePoolUsageVO, String> resourceUuid;
    public static volatile SingularAttribute<VCenterResourcePoolUsageVO, String> resourceType;
    public static volatile SingularAttribute<VCenterResourcePoolUsageVO, String> resourceName;
    public static volatile SingularAttribute<VCenterResourcePoolUsageVO, Timestamp> createDate;
    public static volatile SingularAttribute<VCenterResourcePoolUsageVO, Timestamp> lastOpDate;
}
