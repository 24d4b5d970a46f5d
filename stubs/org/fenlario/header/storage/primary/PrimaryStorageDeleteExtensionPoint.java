// Stand-in for the host's extension point called around deleting a primary storage.
package org.fenlario.header.storage.primary;

public interface PrimaryStorageDeleteExtensionPoint {
    void preDeletePrimaryStorage(PrimaryStorageInventory inv) throws PrimaryStorageException;

    void beforeDeletePrimaryStorage(PrimaryStorageInventory inv);

    void afterDeletePrimaryStorage(PrimaryStorageInventory inv);
}
