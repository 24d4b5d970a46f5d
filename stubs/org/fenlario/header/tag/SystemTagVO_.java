// Stand-in for the host's static metamodel of SystemTagVO (filled by Hibernate at start).
package org.fenlario.header.tag;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SystemTagVO.class)
public class SystemTagVO_ extends TagAO_ {
    public static volatile SingularAttribute<SystemTagVO, Boolean> inherent;
}
