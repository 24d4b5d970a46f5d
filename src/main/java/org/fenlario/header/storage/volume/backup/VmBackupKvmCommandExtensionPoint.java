/*
 * Hook with a before-backup step and an optional rollback whose default implementation does
 * nothing.
 */
package org.fenlario.header.storage.volume.backup;

public interface VmBackupKvmCommandExtensionPoint {
    void beforeTakeVmBackup(VmBackupKvmCommandExtensionContext context);

    default void rollbackTakeVmBackup(VmBackupKvmCommandExtensionContext context) {}
}
