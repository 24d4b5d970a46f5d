// Stand-in for the host's backup storage error codes.
package org.fenlario.header.storage.backup;

public enum BackupStorageErrors {
    OTHER_NODE_MANAGE_ERROR
}
