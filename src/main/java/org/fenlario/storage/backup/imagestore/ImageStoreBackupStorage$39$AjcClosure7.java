package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Adapts the outer proceed of fail() to fail_aroundBody6, which adds the single-call advice,
 * reading the error code from stored state index 1.
 */
public class ImageStoreBackupStorage$39$AjcClosure7 extends AroundClosure { 
    public ImageStoreBackupStorage$39$AjcClosure7(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = super.state;
        ImageStoreBackupStorage$39.fail_aroundBody6((ImageStoreBackupStorage$39) args[0], (ErrorCode) state[1]); 
        return null; 
    } 
}
