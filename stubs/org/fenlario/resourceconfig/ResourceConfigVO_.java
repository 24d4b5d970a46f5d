// Stand-in for the host's static metamodel of ResourceConfigVO (filled by Hibernate at start).
package org.fenlario.resourceconfig;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ResourceConfigVO.class)
public class ResourceConfigVO_ {
    public static volatile SingularAttribute<ResourceConfigVO, String> uuid;
    public static volatile SingularAttribute<ResourceConfigVO, String> category;
    public static volatile SingularAttribute<ResourceConfigVO, String> name;
    public static volatile SingularAttribute<ResourceConfigVO, String> value;
    public static volatile SingularAttribute<ResourceConfigVO, String> resourceUuid;
    public static volatile SingularAttribute<ResourceConfigVO, String> resourceType;
    public static volatile SingularAttribute<ResourceConfigVO, Timestamp> createDate;
    public static volatile SingularAttribute<ResourceConfigVO, Timestamp> lastOpDate;
}
