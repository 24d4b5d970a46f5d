/*
 * Adapts the proceed call of handle() to ImageStoreBackupStorage$4.handle_aroundBody0, taking the
 * handler from the run arguments and the data map from stored state index 1.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$4$AjcClosure1 extends AroundClosure { 
    public ImageStoreBackupStorage$4$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = super.state;
        ImageStoreBackupStorage$4.handle_aroundBody0((ImageStoreBackupStorage$4) args[0], (Map) state[1]); 
        return null; 
    } 
}
