// Stand-in for the host's kinds of VM migration.
package org.fenlario.header.vm;

public enum VmMigrationType {
    HostMigration,
    PrimaryStorageMigration
}
