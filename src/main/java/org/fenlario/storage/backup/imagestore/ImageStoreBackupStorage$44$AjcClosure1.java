/*
 * Closure for the failure advice: when run, it calls fail_aroundBody0 with the callback from
 * args[0] and the error code from this closure's state at index 1.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$44$AjcClosure1 extends AroundClosure { 
	public ImageStoreBackupStorage$44$AjcClosure1(Object[] args) { 
		super(args); 
	} 
	public Object run(Object[] args) { 
		Object[] state = (Object[]) this.state;
		Object ret = null;
		ImageStoreBackupStorage$44.fail_aroundBody0((ImageStoreBackupStorage$44)args[0], (ErrorCode)state[1] );
		return ret;
	} 
}
