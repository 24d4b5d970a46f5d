// Stand-in: static metamodel of the host's zone record, filled by the JPA provider.
package org.fenlario.header.zone;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(ZoneVO.class)
public class ZoneVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<ZoneVO, String> name;
    public static volatile SingularAttribute<ZoneVO, String> description;
    public static volatile SingularAttribute<ZoneVO, String> state;
    public static volatile SingularAttribute<ZoneVO, String> type;
    public static volatile SingularAttribute<ZoneVO, Timestamp> createDate;
    public static volatile SingularAttribute<ZoneVO, Timestamp> lastOpDate;
}
