package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for success_aroundBody0; args[0] must be the completion instance.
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
		ImageStoreBackupStorage$17.success_aroundBody0((ImageStoreBackupStorage$17)args[0]);return null;
	}
}
