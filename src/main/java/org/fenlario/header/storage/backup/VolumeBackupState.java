/*
 * Two-valued switch saying whether volume backup is Enabled or Disabled.
 */
package org.fenlario.header.storage.backup;

public enum VolumeBackupState {
    Enabled,
    Disabled,
}
