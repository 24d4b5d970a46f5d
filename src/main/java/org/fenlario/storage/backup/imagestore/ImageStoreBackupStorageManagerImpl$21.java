/*
 * Reports the outcome of setting image-store quotas on an APISetImageStoreBackupStorageQuotaEvent.
 * done passes through the async-backup around advice into done_aroundBody0. That method copies the
 * first collected error, if there is one, onto the event and then publishes the event on the
 * manager's bus.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class ImageStoreBackupStorageManagerImpl$21 extends WhileDoneCompletion {
	private final ErrorCodeList err;
	private final APISetImageStoreBackupStorageQuotaEvent event;
	final ImageStoreBackupStorageManagerImpl manager;

	ImageStoreBackupStorageManagerImpl$21(ImageStoreBackupStorageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups,
			ErrorCodeList err, APISetImageStoreBackupStorageQuotaEvent event) {
		super(backup, backups);
		this.manager = manager;
		this.err = err;
		this.event = event;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void done(ErrorCodeList errorCodeList) {
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCodeList;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
				new ImageStoreBackupStorageManagerImpl$21$AjcClosure1(args));
	}

	// actual done body, reached through the async-backup advice
	static final void done_aroundBody0(ImageStoreBackupStorageManagerImpl$21 self, ErrorCodeList errorCodeList) {
		// Only the first cause is reported: if two quota requests failed, causes holds two codes
		// and the event gets the one at index 0.
		if (!self.err.getCauses().isEmpty()) {
			self.event.setError((ErrorCode) self.err.getCauses().get(0));
		}
		// The event is published whether or not an error was set on it.
		self.manager.bus.publish(self.event);
	}
}
