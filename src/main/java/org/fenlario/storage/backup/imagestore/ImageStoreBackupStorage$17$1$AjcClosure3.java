/*
 * Lets an around advice run done_aroundBody2 of ImageStoreBackupStorage$17$1, which enters the
 * single-call completion aspect, with the completion from args[0].
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorage$17$1$AjcClosure3
	extends AroundClosure
{
	public ImageStoreBackupStorage$17$1$AjcClosure3(Object[] args)
	{
		super(args);
	}
	
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		
		ImageStoreBackupStorage$17$1.done_aroundBody2((ImageStoreBackupStorage$17$1)args[0]);return null;
	}
}
