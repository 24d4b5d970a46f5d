/*
 * Static JPA metamodel of AffinityGroupVO, filled by the persistence provider. It extends
 * ResourceVO_ just as AffinityGroupVO extends ResourceVO, so inherited attributes come from the
 * parent metamodel. Only the nine columns declared in AffinityGroupVO are listed here.
 */
package org.fenlario.header.affinitygroup;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(AffinityGroupVO.class)
public class AffinityGroupVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<AffinityGroupVO, String> name;
    public static volatile SingularAttribute<AffinityGroupVO, String> description;
    public static volatile SingularAttribute<AffinityGroupVO, String> policy;
    public static volatile SingularAttribute<AffinityGroupVO, String> type;
    public static volatile SingularAttribute<AffinityGroupVO, String> appliance;
    public static volatile SingularAttribute<AffinityGroupVO, String> state;
    public static volatile SingularAttribute<AffinityGroupVO, String> zoneUuid;
    public static volatile SingularAttribute<AffinityGroupVO, Timestamp> createDate;
    public static volatile SingularAttribute<AffinityGroupVO, Timestamp> lastOpDate;
}
