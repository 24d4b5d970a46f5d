/*
 * Around-closure that calls fail_aroundBody6 of ImageStoreBackupStorageManagerImpl$2. It takes the
 * callback from run's args[0] and the ErrorCode from the array stored at construction.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorageManagerImpl$2$AjcClosure7 extends AroundClosure {
	public ImageStoreBackupStorageManagerImpl$2$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		ImageStoreBackupStorageManagerImpl$2.fail_aroundBody6((ImageStoreBackupStorageManagerImpl$2) args[0],
				(ErrorCode) state[1]);
		return null;
	}
}
