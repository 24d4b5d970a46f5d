package org.fenlario.storage.primary.imagestore.ceph;

import org.fenlario.header.storage.primary.PrimaryStorage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageFactory;

/**
 * Makes Ceph primary storage records use the image store backend instead of the plain base.
 */
public class CephPrimaryStorageImageStoreFactory extends CephPrimaryStorageFactory {
    @Override
    public PrimaryStorage getPrimaryStorage(PrimaryStorageVO vo) {
        return new CephPrimaryStorageImageStoreBackend(vo);
    }
}
