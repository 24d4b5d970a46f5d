/*
 * Around-closure that calls ImageStoreBackupStorageManagerImpl$2.fail_aroundBody4. It passes the
 * callback from run's args[0] and the ErrorCode kept at state[1] since construction.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorageManagerImpl$2$AjcClosure5 extends AroundClosure {
	public ImageStoreBackupStorageManagerImpl$2$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		ImageStoreBackupStorageManagerImpl$2.fail_aroundBody4((ImageStoreBackupStorageManagerImpl$2) args[0],
				(ErrorCode) state[1]);
		return null;
	}
}
