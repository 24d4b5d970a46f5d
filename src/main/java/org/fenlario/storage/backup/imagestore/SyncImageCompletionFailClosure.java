/*
 * Supplies the outer proceed step for SyncImageCompletion.fail: run calls failSingleCall with the
 * completion from the advice's array and the ErrorCode captured at index 1.
 */
package org.fenlario.storage.backup.imagestore;

public class SyncImageCompletionFailClosure extends org.aspectj.runtime.internal.AroundClosure {
    public SyncImageCompletionFailClosure(java.lang.Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        org.fenlario.storage.backup.imagestore.SyncImageCompletion.failSingleCall((org.fenlario.storage.backup.imagestore.SyncImageCompletion) args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
        return null;
    }
}
