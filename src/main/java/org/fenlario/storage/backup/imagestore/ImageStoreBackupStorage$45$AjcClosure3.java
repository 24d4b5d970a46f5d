/*
 * Closure for the success advice: when run, it calls success_aroundBody2 with the callback from
 * args[0] and the GetLocalFileSizeRsp from this closure's state at index 1.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$45$AjcClosure3 extends AroundClosure { 
	public ImageStoreBackupStorage$45$AjcClosure3(Object[] args) { 
		super(args); 
	} 
	public Object run(Object[] args) { 
		Object[] state = (Object[]) this.state;
		Object ret = null;
		ImageStoreBackupStorage$45.success_aroundBody2((ImageStoreBackupStorage$45)args[0], (ImageStoreBackupStorageCommands.GetLocalFileSizeRsp)state[1] );
		return ret;
	} 
}
