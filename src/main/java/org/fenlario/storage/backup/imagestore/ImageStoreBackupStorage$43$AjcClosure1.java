/*
 * When the advice proceeds, this closure runs call_aroundBody0 on the image-size sync task found
 * in args[0] and returns its result.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$43$AjcClosure1 extends AroundClosure { 
	public ImageStoreBackupStorage$43$AjcClosure1(Object[] args) { 
		super(args); 
	} 
	public Object run(Object[] args) { 
		Object[] state = (Object[]) this.state;
		Object ret = null;
		ret = ImageStoreBackupStorage$43.call_aroundBody0((ImageStoreBackupStorage$43)args[0]);
		return ret;
	} 
}
