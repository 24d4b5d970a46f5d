/*
 * Lists three database backup statuses; unlike volume backups it has no Deleted value.
 */
package org.fenlario.header.storage.database.backup;

public enum DatabaseBackupStatus {
    Creating,
    Ready,
    Downloading,
}
