/*
 * Lets an around advice run success_aroundBody0 of ImageStoreBackupStorage$2$1 with the callback
 * from args[0], returning null for a void body.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$2$AjcClosure1
	extends AroundClosure
{
	public ImageStoreBackupStorage$2$AjcClosure1(Object[] args)
	{
		super(args);
	}
	
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		
		ImageStoreBackupStorage$2$1.success_aroundBody0((ImageStoreBackupStorage$2$1)args[0]);return null;
	}
}
