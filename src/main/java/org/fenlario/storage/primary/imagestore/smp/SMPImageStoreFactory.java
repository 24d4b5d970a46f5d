/*
 * Makes SMP primary storage records become SMPImageStoreBackend instances, so they get its
 * commit-as-image routing.
 */
package org.fenlario.storage.primary.imagestore.smp;

import org.fenlario.header.storage.primary.PrimaryStorage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.storage.primary.smp.SMPPrimaryStorageFactory;

public class SMPImageStoreFactory extends SMPPrimaryStorageFactory {
    @Override
    public PrimaryStorage getPrimaryStorage(PrimaryStorageVO vo) {
        return new SMPImageStoreBackend(vo);
    }

}
