/*
 * Calls ImageStoreBackupStorage.handle_aroundBody8 with the storage taken from the run arguments
 * and the DownloadImageMsg taken from state slot 1, then returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.DownloadImageMsg;

public class HandleDownloadImageMsgClosure extends AroundClosure {
	public HandleDownloadImageMsgClosure(Object[] state) {
		super(state);
	}
	public Object run(Object[] params) {
		Object[] state = this.state;
		ImageStoreBackupStorage.handle_aroundBody8((ImageStoreBackupStorage)params[0],(DownloadImageMsg)state[1]);return null;
	}
}
