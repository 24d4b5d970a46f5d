/*
 * Closure for the success advice: when run, it calls success_aroundBody2 with the callback from
 * args[0] and the ImageInfoResponse from this closure's state at index 1.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$44$AjcClosure3 extends AroundClosure { 
	public ImageStoreBackupStorage$44$AjcClosure3(Object[] args) { 
		super(args); 
	} 
	public Object run(Object[] args) { 
		Object[] state = (Object[]) this.state;
		Object ret = null;
		ImageStoreBackupStorage$44.success_aroundBody2((ImageStoreBackupStorage$44)args[0], (ImageStoreBackupStorageCommands.ImageInfoResponse)state[1] );
		return ret;
	} 
}
