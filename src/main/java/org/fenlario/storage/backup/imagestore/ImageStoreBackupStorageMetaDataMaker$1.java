/*
 * A SyncTask that asks the image store host to dump image metadata into its metadata file, using a
 * synchronous JSON POST, and then logs whether the reply reports success. The constructor keeps
 * the maker, image and command, then has the thread-context and mask-words aspects fill the four
 * context fields. call first runs the thread-context before advice. It then hands a closure over
 * call_aroundBody0 to the LogSafe around advice; the request itself lives in call_aroundBody0.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTask;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.DumpImageInfoToMetaDataFileCmd;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.DumpImageInfoToMetaDataFileRsp;

class ImageStoreBackupStorageMetaDataMaker$1 implements SyncTask<Object> {
	/**
	 * Owning maker; it supplies the REST client, the URL builder and the host lookup that the
	 * request body uses.
	 */
	final ImageStoreBackupStorageMetaDataMaker maker;
	private final ImageInventory img;
	private final DumpImageInfoToMetaDataFileCmd dumpCmd;
	/**
	 * These four context fields are filled in the constructor by the two aspects; the public
	 * accessors below only read or write them.
	 */
	public Map<String, String> threadContext;
	public List<String> threadContextStack;
	public Map<Object, Object> taskContext;
	public Map<String, String> maskWords;

	ImageStoreBackupStorageMetaDataMaker$1(ImageStoreBackupStorageMetaDataMaker maker, ImageInventory img, DumpImageInfoToMetaDataFileCmd dumpCmd) {

		this.maker = maker;
		this.img = img;
		this.dumpCmd = dumpCmd;
		HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(this);
		HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(this);
		HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(this);
		PassMaskWordsAspect.ajc$interFieldInit$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(this);

		// The finally block makes the mask-words after advice run even if the thread-context after
		// advice throws.
		try {
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		} finally {
			PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
		}

	}

	/**
	 * A null image selects the shared key. Image uuid abc gives
	 * dump-image-metadata-file-thdf-for-image-abc, and no image gives
	 * dump-image-metadata-file-thdf-for-all.
	 */
	public String getSyncSignature() {
		return this.img != null?String.format("dump-image-metadata-file-thdf-for-image-%s", new Object[]{this.img.getUuid()}):"dump-image-metadata-file-thdf-for-all";
	}

	public int getSyncLevel() {
		return 10;
	}

	/**
	 * The task name is the sync signature itself.
	 */
	public String getName() {
		return this.getSyncSignature();
	}

	/**
	 * The before advice runs first. The returned value is whatever the LogSafe around advice
	 * returns, and the body itself yields null.
	 */
	@Override
	public Object call() throws Exception {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$1$93be3762(this);
		return LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$3$512dba2(this, new ImageStoreBackupStorageMetaDataMaker$1$AjcClosure1(new Object[]{this}));
	}

	public Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext() {
		return this.threadContext;
	}

	public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(Map threadContext) {
		this.threadContext = threadContext;
	}

	public List ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack() {
		return this.threadContextStack;
	}

	public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(List threadContextStack) {
		this.threadContextStack = threadContextStack;
	}

	public Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext() {
		return this.taskContext;
	}

	public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(Map taskContext) {
		this.taskContext = taskContext;
	}

	public Map ajc$interFieldGet$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords() {
		return this.maskWords;
	}

	public void ajc$interFieldSet$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(Map maskWords) {
		this.maskWords = maskWords;
	}

	static final Object call_aroundBody0(ImageStoreBackupStorageMetaDataMaker$1 self) {
		// Posts dumpCmd to the dump-sync path on the host taken from img and waits up to 5 seconds
		// for a DumpImageInfoToMetaDataFileRsp.
		DumpImageInfoToMetaDataFileRsp rsp = (DumpImageInfoToMetaDataFileRsp)self.maker.restf.syncJsonPost(self.maker.buildUrl("/imagestore/dumpimagemetadatatofile-sync/",self.maker.getHostNameFromImageInventory(self.img)), self.dumpCmd, DumpImageInfoToMetaDataFileRsp.class, TimeUnit.SECONDS, 5L);
		// Only success or failure is logged; nothing is thrown or returned on a failed reply.
		if(!rsp.isSuccess()) {
			ImageStoreBackupStorageMetaDataMaker.logger.error("Dump image metadata failed");
		} else {
			ImageStoreBackupStorageMetaDataMaker.logger.info("Dump image metadata successfully");
		}

		return null;
	}
}
