/*
 * An asynchronous REST callback for the metadata dump request that only logs the outcome. Both
 * fail and success run a thread-context before advice, then pass a closure over their body to an
 * AsyncBackup around advice. The bodies log an error for a failed call or for a reply whose
 * isSuccess is false, and an info line otherwise.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.DumpImageInfoToMetaDataFileRsp;

class ImageStoreBackupStorageMetaDataMaker$2 extends JsonAsyncRESTCallback<DumpImageInfoToMetaDataFileRsp> {
	final ImageStoreBackupStorageMetaDataMaker maker;

	/**
	 * The backups are handed to the superclass, and the thread-context after advice runs once the
	 * maker is stored.
	 */
	ImageStoreBackupStorageMetaDataMaker$2(ImageStoreBackupStorageMetaDataMaker maker, AsyncBackup backup, AsyncBackup... backups) {
		super(backup, backups);
		this.maker = maker;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void fail(ErrorCode err) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this, new ImageStoreBackupStorageMetaDataMaker$2$AjcClosure1(new Object[]{this, err}));
	}

	@Override
	public void success(DumpImageInfoToMetaDataFileRsp rsp) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this, new ImageStoreBackupStorageMetaDataMaker$2$AjcClosure3(new Object[]{this, rsp}));
	}

	/**
	 * Declares DumpImageInfoToMetaDataFileRsp as the reply type.
	 */
	public Class<DumpImageInfoToMetaDataFileRsp> getReturnClass() {
		return DumpImageInfoToMetaDataFileRsp.class;
	}

	static final void fail_aroundBody0(ImageStoreBackupStorageMetaDataMaker$2 self, ErrorCode err) {
		// The error text is appended straight after the message with no separator.
		ImageStoreBackupStorageMetaDataMaker.logger.error((new StringBuilder()).append("Dump image metadata failed").append(err.toString()).toString());
	}

	/**
	 * A reply can arrive here and still report failure, so isSuccess is checked again.
	 */
	static final void success_aroundBody2(ImageStoreBackupStorageMetaDataMaker$2 self, DumpImageInfoToMetaDataFileRsp rsp) {
		if(!rsp.isSuccess()) {
			ImageStoreBackupStorageMetaDataMaker.logger.error("Dump image metadata failed");
		} else {
			ImageStoreBackupStorageMetaDataMaker.logger.info("Dump image metadata successfully");
		}

	}
}
