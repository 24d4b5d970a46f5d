// Stand-in for the host's administrative state of a primary storage.
package org.fenlario.header.storage.primary;

public enum PrimaryStorageState {
    Enabled,
    Disabled,
    PreMaintenance,
    Maintenance
}
