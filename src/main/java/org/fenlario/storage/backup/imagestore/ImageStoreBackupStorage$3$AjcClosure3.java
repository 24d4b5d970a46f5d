/*
 * Lets an around advice run success_aroundBody2 of ImageStoreBackupStorage$3 with the callback
 * from args[0], returning null for a void body.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$3$AjcClosure3
	extends AroundClosure
{
	public ImageStoreBackupStorage$3$AjcClosure3(Object[] args)
	{
		super(args);
	}
	
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		
		ImageStoreBackupStorage$3.success_aroundBody2((ImageStoreBackupStorage$3)args[0]);return null;
	}
}
