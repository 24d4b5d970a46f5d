// Stand-in for the host's metamodel of VmNicSecurityGroupRefVO.
package org.fenlario.network.securitygroup;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VmNicSecurityGroupRefVO.class)
public class VmNicSecurityGroupRefVO_ {
    public static volatile SingularAttribute<VmNicSecurityGroupRefVO, Long> id;
    public static volatile SingularAttribute<VmNicSecurityGroupRefVO, String> vmNicUuid;
    public static volatile SingularAttribute<VmNicSecurityGroupRefVO, String> securityGroupUuid;
    public static volatile SingularAttribute<VmNicSecurityGroupRefVO, String> vmInstanceUuid;
    public static volatile SingularAttribute<VmNicSecurityGroupRefVO, Integer> priority;
}
