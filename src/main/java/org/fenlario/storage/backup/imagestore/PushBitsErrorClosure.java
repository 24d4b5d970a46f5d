/*
 * Supplies the AspectJ proceed step for PushBitsErrorHandler.handle: run calls handleBody with the
 * handler from the advice's array, and the error code and data map captured at indexes 1 and 2.
 */
package org.fenlario.storage.backup.imagestore;

public class PushBitsErrorClosure extends org.aspectj.runtime.internal.AroundClosure {
    public PushBitsErrorClosure(java.lang.Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        org.fenlario.storage.backup.imagestore.PushBitsErrorHandler.handleBody((org.fenlario.storage.backup.imagestore.PushBitsErrorHandler) args[0], (org.fenlario.header.errorcode.ErrorCode)state[1], (java.util.Map)state[2]);
        return null;
    }
}
