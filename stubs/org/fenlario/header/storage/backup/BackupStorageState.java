// Stand-in for the host's administrative state of a backup storage.
package org.fenlario.header.storage.backup;

public enum BackupStorageState {
    Enabled,
    Disabled
}
