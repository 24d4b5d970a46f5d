// Stand-in for the host's extension point called before a VM is migrated.
package org.fenlario.header.vm;

import org.fenlario.header.core.Completion;

public interface VmPreMigrationExtensionPoint {
    void preVmMigration(VmInstanceInventory vm, VmMigrationType type, String dstHostUuid, Completion completion);
}
