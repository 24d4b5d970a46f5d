/*
 * Lets AspectJ around advice proceed into createEncryptedSnapshotImageTemplate by unpacking the
 * captured state array.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class NfsPrimaryStorageImageStoreBackend$AjcClosure7 extends AroundClosure {
    public NfsPrimaryStorageImageStoreBackend$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] st = state;
        // Slots one to five hold five strings passed by position, so swapping any two when the
        // array is filled would go unnoticed by the casts.
        NfsPrimaryStorageImageStoreBackend.createEncryptedSnapshotImageTemplate_aroundBody6(
                (NfsPrimaryStorageImageStoreBackend) st[0],
                (String) st[1],
                (String) st[2],
                (String) st[3],
                (String) st[4],
                (String) st[5],
                (ReturnValueCompletion) st[6],
                (JoinPoint) st[7]
        );
        // Always null; nothing the body call yields comes back from here.
        return null;
    }
}
