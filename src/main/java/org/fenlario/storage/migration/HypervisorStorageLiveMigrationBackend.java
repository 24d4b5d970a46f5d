/*
 * Declares what a hypervisor-specific backend must provide: its hypervisor type, and handlers to
 * start and to cancel primary-storage live VM migrations.
 */
package org.fenlario.storage.migration;

import org.fenlario.storage.migration.primary.PrimaryStorageCancelLiveMigrateVmMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageLiveMigrateVmMsg;

public interface HypervisorStorageLiveMigrationBackend {
    String getHypervisorType();

    void handle(PrimaryStorageLiveMigrateVmMsg msg);

    void handle(PrimaryStorageCancelLiveMigrateVmMsg msg);
}
