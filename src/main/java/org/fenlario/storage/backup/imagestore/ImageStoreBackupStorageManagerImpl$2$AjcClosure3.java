/*
 * Around-closure that calls success_aroundBody2 of ImageStoreBackupStorageManagerImpl$2. It takes
 * the callback from run's args[0] and the KvmResponseWrapper from the array stored at
 * construction.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KvmResponseWrapper;

public class ImageStoreBackupStorageManagerImpl$2$AjcClosure3 extends AroundClosure {
	public ImageStoreBackupStorageManagerImpl$2$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		ImageStoreBackupStorageManagerImpl$2.success_aroundBody2((ImageStoreBackupStorageManagerImpl$2) args[0],
				(KvmResponseWrapper) state[1]);
		return null;
	}
}
