/*
 * Reuses the local storage factory but builds each primary storage from its record as a
 * LocalStorageImageStoreBackend, inheriting everything else from LocalStorageFactory.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.fenlario.header.storage.primary.PrimaryStorage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.storage.primary.local.LocalStorageFactory;

public class ImageStorePrimaryStorageFactory extends LocalStorageFactory {
    @Override
    public PrimaryStorage getPrimaryStorage(PrimaryStorageVO vo) {
        return new LocalStorageImageStoreBackend(vo);
    }
}
