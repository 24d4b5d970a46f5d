/*
 * Builds each NFS primary storage from its record as an NfsPrimaryStorageImageStoreBackend,
 * inheriting all other behaviour from NfsPrimaryStorageFactory.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.fenlario.header.storage.primary.PrimaryStorage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.storage.primary.nfs.NfsPrimaryStorageFactory;

public class NfsPrimaryStorageImageStoreFactory extends NfsPrimaryStorageFactory {
    @Override
    public PrimaryStorage getPrimaryStorage(PrimaryStorageVO vo) {
        return new NfsPrimaryStorageImageStoreBackend(vo);
    }
}
