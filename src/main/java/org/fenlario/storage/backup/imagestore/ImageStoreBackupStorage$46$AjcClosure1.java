/*
 * When the advice proceeds, this closure runs ImageStoreBackupStorage$46.call_aroundBody0 on the
 * object in args[0] and returns its result.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$46$AjcClosure1 extends AroundClosure { 
	public ImageStoreBackupStorage$46$AjcClosure1(Object[] args) { 
		super(args); 
	} 
	public Object run(Object[] args) { 
		Object[] state = (Object[]) this.state;
		Object ret = null;
		ret = ImageStoreBackupStorage$46.call_aroundBody0((ImageStoreBackupStorage$46)args[0]);
		return ret;
	} 
}
