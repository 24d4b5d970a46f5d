/*
 * Lets an around advice run fail_aroundBody6 of ImageStoreBackupStorage$17, with the callback from
 * args[0] and the ErrorCode from element 1 of the constructor array.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorage$17$AjcClosure7
	extends AroundClosure
{
	public ImageStoreBackupStorage$17$AjcClosure7(Object[] args)
	{
		super(args);
	}
	
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		
		ImageStoreBackupStorage$17.fail_aroundBody6((ImageStoreBackupStorage$17)args[0], (ErrorCode)state[1]);return null;
	}
}
