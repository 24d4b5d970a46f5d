/*
 * Extension hook that extracts a version string from given output and reports a deploy mode
 * string.
 */
package org.fenlario.header.storage.database.backup;

public interface DatabaseBackupVersionExtensionPoint {
    String getVersion(String output);
    String getDeployMode();
}
