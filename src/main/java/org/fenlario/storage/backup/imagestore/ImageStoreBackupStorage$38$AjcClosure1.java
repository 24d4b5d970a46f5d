/*
 * Adapts an around-advice proceed call to ImageStoreBackupStorage$38.call_aroundBody0, casting the
 * first run argument to the task and returning the body's result.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$38$AjcClosure1 extends AroundClosure { 
    public ImageStoreBackupStorage$38$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = super.state;
        return ImageStoreBackupStorage$38.call_aroundBody0((ImageStoreBackupStorage$38) args[0]); 
    } 
}
