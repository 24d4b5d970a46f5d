/*
 * Around-advice closure for the garbage-collection callback's success path: run casts args[0] to
 * the callback and state[1], captured at construction, to the response, then calls doSuccess.
 */
package org.fenlario.storage.backup.imagestore;

/**
 * The completion closure.
 *
 */
public class ImageStoreBackupStorage$17$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure { 

    public ImageStoreBackupStorage$17$AjcClosure3(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ImageStoreBackupStorage$17.doSuccess((ImageStoreBackupStorage$17) args[0], (((org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.RunGarbageCollectorResponse)state[1])));
        return null;
    }

}
