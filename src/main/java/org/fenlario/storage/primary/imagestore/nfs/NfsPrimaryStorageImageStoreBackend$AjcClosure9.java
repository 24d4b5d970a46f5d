/*
 * Lets AspectJ around advice proceed into deleteTemporaryTemplate, passing the backend, a string,
 * a Completion and the join point from the captured state array.
 */
package org.fenlario.storage.primary.imagestore.nfs;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class NfsPrimaryStorageImageStoreBackend$AjcClosure9 extends AroundClosure {
    public NfsPrimaryStorageImageStoreBackend$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] st = state;
        NfsPrimaryStorageImageStoreBackend.deleteTemporaryTemplate_aroundBody8(
                (NfsPrimaryStorageImageStoreBackend) st[0],
                (String) st[1],
                (Completion) st[2],
                (JoinPoint) st[3]
        );
        // Always returns null, since this wrapper forwards no value.
        return null;
    }
}
