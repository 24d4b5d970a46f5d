/*
 * Adapts an around-advice proceed call to the static done_aroundBody2 of
 * ImageStoreBackupStorage$41$1$1, casting the first run argument to that class and returning null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$41$1$1$AjcClosure3 extends AroundClosure { 
    public ImageStoreBackupStorage$41$1$1$AjcClosure3(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = super.state;
        ImageStoreBackupStorage$41$1$1.done_aroundBody2((ImageStoreBackupStorage$41$1$1) args[0]); 
        return null; 
    } 
}
