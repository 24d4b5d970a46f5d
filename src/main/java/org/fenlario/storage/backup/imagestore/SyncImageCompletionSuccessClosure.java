/*
 * Supplies the outer proceed step for SyncImageCompletion.success: run calls successSingleCall
 * with the completion from the advice's array.
 */
package org.fenlario.storage.backup.imagestore;

public class SyncImageCompletionSuccessClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SyncImageCompletionSuccessClosure(java.lang.Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.backup.imagestore.SyncImageCompletion.successSingleCall((org.fenlario.storage.backup.imagestore.SyncImageCompletion) args[0]);
        return null;
    }
}
