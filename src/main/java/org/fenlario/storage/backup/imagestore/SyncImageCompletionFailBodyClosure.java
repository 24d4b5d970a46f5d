/*
 * Supplies the innermost proceed step for SyncImageCompletion's fail path: run calls failBody with
 * the completion from the advice's array and the ErrorCode captured at index 1.
 */
package org.fenlario.storage.backup.imagestore;

public class SyncImageCompletionFailBodyClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SyncImageCompletionFailBodyClosure(java.lang.Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        org.fenlario.storage.backup.imagestore.SyncImageCompletion.failBody((org.fenlario.storage.backup.imagestore.SyncImageCompletion) args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
        return null;
    }
}
