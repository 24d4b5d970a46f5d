/*
 * Changes only how the Fusionstor primary storage factory builds a storage object: each record
 * yields a FusionstorPrimaryStorageImageStoreBackend, and all other behaviour is inherited.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

import org.fenlario.header.storage.primary.PrimaryStorage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.storage.fusionstor.primary.FusionstorPrimaryStorageFactory;

public class FusionstorPrimaryStorageImageStoreFactory extends FusionstorPrimaryStorageFactory {
    @Override
    public PrimaryStorage getPrimaryStorage(PrimaryStorageVO vo) {
        return new FusionstorPrimaryStorageImageStoreBackend(vo);
    }
}
