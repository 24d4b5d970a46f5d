/*
 * Reuses the Ceph storage factory, overriding only the storage type it reports and the backend it
 * builds for each storage record.
 */
package org.fenlario.storage.volume.block;

import org.fenlario.header.storage.primary.PrimaryStorage;
import org.fenlario.header.storage.primary.PrimaryStorageType;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageFactory;

/**
 * Makes the primary storages of the Xsky type, Ceph storages serving block volumes.
 */
public class XskyPrimaryStorageFactory extends CephPrimaryStorageFactory {
    /**
     * A single shared instance named "Xsky", returned by every getPrimaryStorageType call.
     */
    public static final PrimaryStorageType type = new PrimaryStorageType("Xsky");

    @Override
    public PrimaryStorageType getPrimaryStorageType() {
        return type;
    }

    @Override
    public PrimaryStorage getPrimaryStorage(PrimaryStorageVO vo) {
        // Builds a new backend on every call; nothing is cached.
        return new XskyPrimaryStorageBackend(vo);
    }
}
