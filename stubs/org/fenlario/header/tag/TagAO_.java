// Stand-in for the host's static metamodel of the tag columns (filled by Hibernate at start).
package org.fenlario.header.tag;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TagAO.class)
public class TagAO_ {
    public static volatile SingularAttribute<TagAO, String> uuid;
    public static volatile SingularAttribute<TagAO, String> resourceUuid;
    public static volatile SingularAttribute<TagAO, String> resourceType;
    public static volatile SingularAttribute<TagAO, String> tag;
    public static volatile SingularAttribute<TagAO, String> type;
    public static volatile SingularAttribute<TagAO, Timestamp> createDate;
    public static volatile SingularAttribute<TagAO, Timestamp> lastOpDate;
}
