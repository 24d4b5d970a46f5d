/*
 * Around-closure that calls ImageStoreBackupStorageManagerImpl$2.success_aroundBody0. It passes
 * the callback from run's args[0] and the KvmResponseWrapper kept at state[1] since construction.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KvmResponseWrapper;

public class ImageStoreBackupStorageManagerImpl$2$AjcClosure1 extends AroundClosure {
	public ImageStoreBackupStorageManagerImpl$2$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		ImageStoreBackupStorageManagerImpl$2.success_aroundBody0((ImageStoreBackupStorageManagerImpl$2) args[0],
				(KvmResponseWrapper) state[1]);
		return null;
	}
}
