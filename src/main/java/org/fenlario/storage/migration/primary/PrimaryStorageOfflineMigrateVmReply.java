package org.fenlario.storage.migration.primary;

/**
 * Reply to PrimaryStorageOfflineMigrateVmMsg.
 */
public class PrimaryStorageOfflineMigrateVmReply extends PrimaryStorageMigrateVmReply {
}
