/*
 * Adapts the proceed call of done() to ImageStoreBackupStorage$40.done_aroundBody0, passing the
 * handler from the run arguments and the ErrorCodeList from stored state index 1.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class ImageStoreBackupStorage$40$AjcClosure1 extends AroundClosure { 
    public ImageStoreBackupStorage$40$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = super.state;
        ImageStoreBackupStorage$40.done_aroundBody0((ImageStoreBackupStorage$40) args[0], (ErrorCodeList) state[1]); 
        return null; 
    } 
}
