package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for doFail; args[0] must be the callback and state[1] the error.
 */
public class ImageStoreBackupStorage$17$AjcClosure1
	extends AroundClosure
{
	public ImageStoreBackupStorage$17$AjcClosure1(Object[] args)
	{
		super(args);
	}
	
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		
		// The return value is always null because success() returns nothing.
		ImageStoreBackupStorage$17.doFail((ImageStoreBackupStorage$17)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);return null;
	}
}
