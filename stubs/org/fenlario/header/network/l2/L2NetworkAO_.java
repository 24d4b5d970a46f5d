// Stand-in for the host's metamodel of L2NetworkAO.
package org.fenlario.header.network.l2;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(L2NetworkAO.class)
public class L2NetworkAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<L2NetworkAO, String> name;
    public static volatile SingularAttribute<L2NetworkAO, String> description;
    public static volatile SingularAttribute<L2NetworkAO, String> zoneUuid;
    public static volatile SingularAttribute<L2NetworkAO, String> physicalInterface;
    public static volatile SingularAttribute<L2NetworkAO, String> type;
    public static volatile SingularAttribute<L2NetworkAO, String> vSwitchType;
    public static volatile SingularAttribute<L2NetworkAO, Timestamp> createDate;
    public static volatile SingularAttribute<L2NetworkAO, Timestamp> lastOpDate;
}
