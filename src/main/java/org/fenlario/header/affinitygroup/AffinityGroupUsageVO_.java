/*
 * Static JPA metamodel of AffinityGroupUsageVO, filled by the persistence provider.
 * AffinityGroupInventory.valueOf uses resourceUuid as the selected column and affinityGroupUuid as
 * the filter, so renaming those entity fields means changing these attributes too.
 */
package org.fenlario.header.affinitygroup;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AffinityGroupUsageVO.class)
public class AffinityGroupUsageVO_ {
    public static volatile SingularAttribute<AffinityGroupUsageVO, String> uuid;
    public static volatile SingularAttribute<AffinityGroupUsageVO, String> affinityGroupUuid;
    public static volatile SingularAttribute<AffinityGroupUsageVO, String> resourceUuid;
    public static volatile SingularAttribute<AffinityGroupUsageVO, String> resourceType;
    public static volatile SingularAttribute<AffinityGroupUsageVO, Timestamp> createDate;
    public static volatile SingularAttribute<AffinityGroupUsageVO, Timestamp> lastOpDate;
}
