// Stand-in for the host's interface of messages routed to one backup storage.
package org.fenlario.header.storage.backup;

public interface BackupStorageMessage {
    String getBackupStorageUuid();
}
