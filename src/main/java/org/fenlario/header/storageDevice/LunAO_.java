/*
 * JPA static metamodel for LunAO, giving typed attribute handles for criteria queries; the
 * provider fills these static fields when the persistence unit starts. Each attribute type must
 * match its LunAO field, so a type change there must be repeated here, and inherited attributes
 * such as uuid come from ResourceVO_.
 */
package org.fenlario.header.storageDevice;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(LunAO.class)
public class LunAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<LunAO, String> name;
    public static volatile SingularAttribute<LunAO, String> wwid;
    public static volatile SingularAttribute<LunAO, String> vendor;
    public static volatile SingularAttribute<LunAO, String> model;
    public static volatile SingularAttribute<LunAO, String> type;
    public static volatile SingularAttribute<LunAO, String> path;
    public static volatile SingularAttribute<LunAO, Long> size;
    public static volatile SingularAttribute<LunAO, Timestamp> createDate;
    public static volatile SingularAttribute<LunAO, Timestamp> lastOpDate;
}
