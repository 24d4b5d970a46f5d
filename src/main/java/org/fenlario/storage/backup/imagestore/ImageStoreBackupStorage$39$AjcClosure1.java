package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Adapts the innermost proceed of success() to ImageStoreBackupStorage$39.success_aroundBody0,
 * which calls allDone on the loop completion; run returns null.
 */
public class ImageStoreBackupStorage$39$AjcClosure1 extends AroundClosure { 
    public ImageStoreBackupStorage$39$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = super.state;
        ImageStoreBackupStorage$39.success_aroundBody0((ImageStoreBackupStorage$39) args[0]); 
        return null; 
    } 
}
