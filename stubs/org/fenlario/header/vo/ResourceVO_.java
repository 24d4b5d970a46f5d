// Stand-in for the host's static metamodel of ResourceVO (filled by Hibernate at start).
package org.fenlario.header.vo;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ResourceVO.class)
public class ResourceVO_ {
    public static volatile SingularAttribute<ResourceVO, String> uuid;
    public static volatile SingularAttribute<ResourceVO, String> resourceName;
    public static volatile SingularAttribute<ResourceVO, String> resourceType;
    public static volatile SingularAttribute<ResourceVO, String> concreteResourceType;
}
