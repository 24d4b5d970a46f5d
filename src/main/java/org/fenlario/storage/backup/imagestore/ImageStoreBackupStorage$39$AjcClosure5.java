package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Adapts the inner proceed of fail() to fail_aroundBody4, taking the completion from the run
 * arguments and the error code from stored state index 1.
 */
public class ImageStoreBackupStorage$39$AjcClosure5 extends AroundClosure { 
    public ImageStoreBackupStorage$39$AjcClosure5(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = super.state;
        ImageStoreBackupStorage$39.fail_aroundBody4((ImageStoreBackupStorage$39) args[0], (ErrorCode) state[1]); 
        return null; 
    } 
}
