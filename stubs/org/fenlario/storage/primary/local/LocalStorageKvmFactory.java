// Stand-in for the host's factory of the KVM backend of local primary storages.
package org.fenlario.storage.primary.local;

import org.fenlario.header.storage.primary.PrimaryStorageVO;

public class LocalStorageKvmFactory {
    public LocalStorageHypervisorBackend getHypervisorBackend(PrimaryStorageVO vo) {
        return new LocalStorageKvmBackend(vo);
    }
}
