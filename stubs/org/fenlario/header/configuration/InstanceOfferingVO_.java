// Stand-in: static metamodel of the host's instance offering record, filled by the JPA provider.
package org.fenlario.header.configuration;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(InstanceOfferingVO.class)
public class InstanceOfferingVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<InstanceOfferingVO, String> name;
    public static volatile SingularAttribute<InstanceOfferingVO, String> description;
    public static volatile SingularAttribute<InstanceOfferingVO, Integer> cpuNum;
    public static volatile SingularAttribute<InstanceOfferingVO, Long> cpuSpeed;
    public static volatile SingularAttribute<InstanceOfferingVO, Long> memorySize;
    public static volatile SingularAttribute<InstanceOfferingVO, String> type;
    public static volatile SingularAttribute<InstanceOfferingVO, String> state;
    public static volatile SingularAttribute<InstanceOfferingVO, String> allocatorStrategy;
    public static volatile SingularAttribute<InstanceOfferingVO, Timestamp> createDate;
    public static volatile SingularAttribute<InstanceOfferingVO, Timestamp> lastOpDate;
}
