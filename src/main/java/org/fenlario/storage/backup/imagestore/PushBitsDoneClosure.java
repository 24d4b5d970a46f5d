/*
 * Supplies the AspectJ proceed step for PushBitsDoneHandler.handle: run calls handleBody with the
 * handler from the array the advice passes in and the data map captured at index 1 when the
 * closure was built.
 */
package org.fenlario.storage.backup.imagestore;

public class PushBitsDoneClosure extends org.aspectj.runtime.internal.AroundClosure {
    public PushBitsDoneClosure(java.lang.Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        org.fenlario.storage.backup.imagestore.PushBitsDoneHandler.handleBody((org.fenlario.storage.backup.imagestore.PushBitsDoneHandler) args[0], (java.util.Map)state[1]);
        return null;
    }
}
