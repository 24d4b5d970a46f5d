// Stand-in: static metamodel of the host's cluster record, filled by the JPA provider.
package org.fenlario.header.cluster;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(ClusterVO.class)
public class ClusterVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<ClusterVO, String> name;
    public static volatile SingularAttribute<ClusterVO, String> description;
    public static volatile SingularAttribute<ClusterVO, String> zoneUuid;
    public static volatile SingularAttribute<ClusterVO, String> hypervisorType;
    public static volatile SingularAttribute<ClusterVO, String> type;
    public static volatile SingularAttribute<ClusterVO, String> architecture;
    public static volatile SingularAttribute<ClusterVO, String> state;
    public static volatile SingularAttribute<ClusterVO, Timestamp> createDate;
    public static volatile SingularAttribute<ClusterVO, Timestamp> lastOpDate;
}
