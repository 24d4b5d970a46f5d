/*
 * Two-valued switch saying whether database backup is Enabled or Disabled.
 */
package org.fenlario.header.storage.database.backup;

public enum DatabaseBackupState {
    Enabled,
    Disabled,
}
