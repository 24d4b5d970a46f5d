package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Success closure of the commit step's completion; it takes the receiver from args and the commit
 * response from the captured array.
 */
public class NfsPrimaryStorageImageStoreBackend$6$3$1$AjcClosure1 extends AroundClosure {
    public NfsPrimaryStorageImageStoreBackend$6$3$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NfsPrimaryStorageImageStoreBackend$6$3$1.success_aroundBody0((NfsPrimaryStorageImageStoreBackend$6$3$1) args[0],
                (NfsPrimaryStorageImageStoreBackend.CommitVolumeAsImageRsp) state[1]);
        return null;
    }
}
