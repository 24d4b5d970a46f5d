/*
 * Static JPA metamodel of HostHaStateVO, filled by the persistence provider. Each attribute names
 * one column, and id is typed Long because the metamodel uses the boxed type for the primitive
 * long field.
 */
package org.fenlario.ha.hostHastate;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(HostHaStateVO.class)
public class HostHaStateVO_ {
    public static volatile SingularAttribute<HostHaStateVO, Long> id;
    public static volatile SingularAttribute<HostHaStateVO, String> hostUuid;
    public static volatile SingularAttribute<HostHaStateVO, String> primaryStorageUuid;
    public static volatile SingularAttribute<HostHaStateVO, HostHaState> state;
    public static volatile SingularAttribute<HostHaStateVO, Timestamp> createDate;
    public static volatile SingularAttribute<HostHaStateVO, Timestamp> lastOpDate;
}
