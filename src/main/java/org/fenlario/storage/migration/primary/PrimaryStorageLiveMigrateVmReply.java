package org.fenlario.storage.migration.primary;

/**
 * Reply to PrimaryStorageLiveMigrateVmMsg.
 */
public class PrimaryStorageLiveMigrateVmReply extends PrimaryStorageMigrateVmReply {
}
