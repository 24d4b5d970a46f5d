/*
 * Lists the four statuses a volume backup value can take, including Deleted.
 */
package org.fenlario.header.storage.backup;

public enum VolumeBackupStatus {
    Creating,
    Ready,
    Deleted,
    Downloading,
}
