/*
 * Names three backup modes; constants are lowercase, so name() yields full, incremental or auto.
 */
package org.fenlario.header.storage.backup;

public enum BackupMode {
    full,
    incremental,
    auto,
}
