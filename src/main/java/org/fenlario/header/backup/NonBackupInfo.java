package org.fenlario.header.backup;

/**
 * One item that a management node recovery extension reports as not covered by the backup.
 */
public class NonBackupInfo {
}
