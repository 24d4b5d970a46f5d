// Stand-in for the host's extension point called around a VM's migration to another host.
package org.fenlario.header.vm;

import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

public interface VmInstanceMigrateExtensionPoint {
    void preMigrateVm(VmInstanceInventory vm, String dstHostUuid, Boolean enableMigrationTls, Completion completion);

    void afterMigrateVm(VmInstanceInventory vm, String srcHostUuid);

    void failedToMigrateVm(VmInstanceInventory vm, String dstHostUuid, ErrorCode reason);
}
