/*
 * Supplies the innermost proceed step for SyncImageCompletion's success path: run calls
 * successBody with the completion from the advice's array.
 */
package org.fenlario.storage.backup.imagestore;

public class SyncImageCompletionSuccessBodyClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SyncImageCompletionSuccessBodyClosure(java.lang.Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.backup.imagestore.SyncImageCompletion.successBody((org.fenlario.storage.backup.imagestore.SyncImageCompletion) args[0]);
        return null;
    }
}
