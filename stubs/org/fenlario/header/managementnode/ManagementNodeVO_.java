// Stand-in: static metamodel of the host's management node record, filled by the JPA provider.
package org.fenlario.header.managementnode;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ManagementNodeVO.class)
public class ManagementNodeVO_ {
    public static volatile SingularAttribute<ManagementNodeVO, String> uuid;
    public static volatile SingularAttribute<ManagementNodeVO, String> hostName;
    public static volatile SingularAttribute<ManagementNodeVO, Integer> port;
    public static volatile SingularAttribute<ManagementNodeVO, ManagementNodeState> state;
    public static volatile SingularAttribute<ManagementNodeVO, Timestamp> joinDate;
    public static volatile SingularAttribute<ManagementNodeVO, Timestamp> heartBeat;
}
