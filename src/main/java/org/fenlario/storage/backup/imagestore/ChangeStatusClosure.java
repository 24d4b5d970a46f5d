/*
 * Holds a storage, the target BackupStorageStatus, a NoErrorCompletion and a JoinPoint in state
 * slots 0 to 3, and run casts each slot back and forwards them to access$12_aroundBody14,
 * returning null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.storage.backup.BackupStorageStatus;

public class ChangeStatusClosure extends AroundClosure {
	public ChangeStatusClosure(Object[] state) {
		super(state);
	}
	public Object run(Object[] params) {
		Object[] state = this.state;
		ImageStoreBackupStorage.access$12_aroundBody14((ImageStoreBackupStorage) state[0],(BackupStorageStatus) state[1],(NoErrorCompletion) state[2],(JoinPoint) state[3]);return null;
	}
}
