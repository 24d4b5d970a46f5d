// Stand-in for the host's connection status of a backup storage.
package org.fenlario.header.storage.backup;

public enum BackupStorageStatus {
    Connecting,
    Connected,
    Disconnected
}
