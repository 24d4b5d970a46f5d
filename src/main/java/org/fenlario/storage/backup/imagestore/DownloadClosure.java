/*
 * Holds a storage, a DownloadImgCmd, a ReturnValueCompletion and a JoinPoint in state slots 0 to
 * 3, and run forwards them to download_aroundBody6 and itself returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class DownloadClosure extends AroundClosure {
	public DownloadClosure(Object[] state) {
		super(state);
	}
	public Object run(Object[] params) {
		Object[] state = this.state;
		ImageStoreBackupStorage.download_aroundBody6((ImageStoreBackupStorage) state[0],(ImageStoreBackupStorageCommands.DownloadImgCmd) state[1],(ReturnValueCompletion) state[2],(JoinPoint) state[3]);return null;
	}
}
