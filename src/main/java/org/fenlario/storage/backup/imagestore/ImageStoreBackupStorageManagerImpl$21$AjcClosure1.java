/*
 * Around-closure for ImageStoreBackupStorageManagerImpl$21.done. It calls done_aroundBody0 with
 * the completion from run's args[0] and the ErrorCodeList kept at state[1] since construction.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class ImageStoreBackupStorageManagerImpl$21$AjcClosure1 extends AroundClosure {
	public ImageStoreBackupStorageManagerImpl$21$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		ImageStoreBackupStorageManagerImpl$21.done_aroundBody0((ImageStoreBackupStorageManagerImpl$21) args[0],
				(ErrorCodeList) state[1]);
		return null;
	}
}
