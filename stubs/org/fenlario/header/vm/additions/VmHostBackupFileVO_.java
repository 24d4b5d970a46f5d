// Stand-in: static metamodel of the host's backup of a host file of a VM (TPM state, NVRAM) record, filled by the JPA provider.
package org.fenlario.header.vm.additions;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VmHostBackupFileVO.class)
public class VmHostBackupFileVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VmHostBackupFileVO, String> resourceUuid;
    public static volatile SingularAttribute<VmHostBackupFileVO, String> hostUuid;
    public static volatile SingularAttribute<VmHostBackupFileVO, String> type;
    public static volatile SingularAttribute<VmHostBackupFileVO, String> path;
    public static volatile SingularAttribute<VmHostBackupFileVO, java.sql.Timestamp> createDate;
    public static volatile SingularAttribute<VmHostBackupFileVO, java.sql.Timestamp> lastOpDate;
}
