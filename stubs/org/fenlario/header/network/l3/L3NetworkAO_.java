// Stand-in for the host's metamodel of L3NetworkAO.
package org.fenlario.header.network.l3;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(L3NetworkAO.class)
public class L3NetworkAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<L3NetworkAO, String> description;
    public static volatile SingularAttribute<L3NetworkAO, String> l2NetworkUuid;
    public static volatile SingularAttribute<L3NetworkAO, String> zoneUuid;
    public static volatile SingularAttribute<L3NetworkAO, String> type;
    public static volatile SingularAttribute<L3NetworkAO, L3NetworkCategory> category;
    public static volatile SingularAttribute<L3NetworkAO, L3NetworkState> state;
    public static volatile SingularAttribute<L3NetworkAO, Integer> ipVersion;
    public static volatile SingularAttribute<L3NetworkAO, Boolean> system;
    public static volatile SingularAttribute<L3NetworkAO, Timestamp> createDate;
    public static volatile SingularAttribute<L3NetworkAO, Timestamp> lastOpDate;
}
