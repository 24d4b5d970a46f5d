package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Adapts the outer proceed of success() to success_aroundBody2, which wraps the real body in the
 * single-call advice; run returns null.
 */
public class ImageStoreBackupStorage$39$AjcClosure3 extends AroundClosure { 
    public ImageStoreBackupStorage$39$AjcClosure3(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = super.state;
        ImageStoreBackupStorage$39.success_aroundBody2((ImageStoreBackupStorage$39) args[0]); 
        return null; 
    } 
}
