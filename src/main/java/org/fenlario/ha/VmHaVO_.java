/*
 * Static JPA metamodel of VmHaVO. The persistence provider fills these five attributes at startup,
 * and they serve as typed references to its columns in criteria queries, such as haLevel or
 * inhibitReason.
 */
package org.fenlario.ha;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VmHaVO.class)
public class VmHaVO_ {
    public static volatile SingularAttribute<VmHaVO, String> uuid;
    public static volatile SingularAttribute<VmHaVO, VmHaLevel> haLevel;
    public static volatile SingularAttribute<VmHaVO, String> inhibitReason;
    public static volatile SingularAttribute<VmHaVO, Timestamp> createDate;
    public static volatile SingularAttribute<VmHaVO, Timestamp> lastOpDate;
}
