/*
 * A SyncTask run as one step of a workflow: it asks the image store host, by synchronous JSON
 * POST, whether an image's metadata file exists. It then advances or fails the flow through the
 * FlowTrigger. The constructor stores the parent, image, command and trigger, then has the aspects
 * fill the four context fields. call runs the thread-context before advice and passes a closure
 * over call_aroundBody0 to the LogSafe around advice. A positive answer is recorded in the owner's
 * metaDataExist flag, reached through parent.owner, before the flow continues.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTask;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.CheckImageMetaDataFileExistCmd;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.CheckImageMetaDataFileExistRsp;

class ImageStoreBackupStorageMetaDataMaker$3$1$1 implements SyncTask<Object> {
	/**
	 * Enclosing object. parent.owner.maker gives the REST client, URL builder and host lookup, and
	 * parent.owner holds the metaDataExist flag.
	 */
	final ImageStoreBackupStorageMetaDataMaker$3$1 parent;
	private final ImageInventory img;
	private final CheckImageMetaDataFileExistCmd cmd;
	/**
	 * Flow step control; the body calls fail or next once for each reply it receives.
	 */
	private final FlowTrigger trigger;
	public Map<String, String> threadContext;
	public List<String> threadContextStack;
	public Map<Object, Object> taskContext;
	public Map<String, String> maskWords;

	ImageStoreBackupStorageMetaDataMaker$3$1$1(ImageStoreBackupStorageMetaDataMaker$3$1 parent, ImageInventory img, CheckImageMetaDataFileExistCmd cmd, FlowTrigger trigger) {

		this.parent = parent;
		this.img = img;
		this.cmd = cmd;
		this.trigger = trigger;
		HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(this);
		HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(this);
		HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(this);
		PassMaskWordsAspect.ajc$interFieldInit$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(this);

		// The finally block keeps the mask-words after advice running even when the thread-context
		// after advice throws.
		try {
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		} finally {
			PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
		}

	}

	/**
	 * The key is per image only, so img must be non-null here: uuid abc gives
	 * check-image-metadata-file-existed-thdf-for-image-abc.
	 */
	public String getSyncSignature() {
		return String.format("check-image-metadata-file-existed-thdf-for-image-%s", new Object[]{this.img.getUuid()});
	}

	public int getSyncLevel() {
		return 10;
	}

	public String getName() {
		return this.getSyncSignature();
	}

	/**
	 * The before advice runs first. The result is whatever the LogSafe around advice returns, and
	 * the body returns null.
	 */
	@Override
	public Object call() throws Exception {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$1$93be3762(this);
		return LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$3$512dba2(this, new ImageStoreBackupStorageMetaDataMaker$3$1$1$AjcClosure1(new Object[]{this}));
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

	static final Object call_aroundBody0(ImageStoreBackupStorageMetaDataMaker$3$1$1 self) {
		// Sends cmd to the check-sync path on the host derived from img and waits up to 5 seconds
		// for a CheckImageMetaDataFileExistRsp.
		CheckImageMetaDataFileExistRsp rsp = (CheckImageMetaDataFileExistRsp)self.parent.owner.maker.restf.syncJsonPost(self.parent.owner.maker.buildUrl("/imagestore/checkimagemetadatafileexist-sync/",self.parent.owner.maker.getHostNameFromImageInventory(self.img)), self.cmd, CheckImageMetaDataFileExistRsp.class, TimeUnit.SECONDS, 5L);
		// A failed call fails the flow with an operr error naming the metadata file from the
		// reply, and the flow does not continue.
		if(!rsp.isSuccess()) {
			ImageStoreBackupStorageMetaDataMaker.logger.error(String.format("Check image metadata file: %s failed", new Object[]{rsp.getBackupStorageMetaFileName()}));
			ErrorCode ec = Platform.operr("Check image metadata file: %s failed", new Object[]{rsp.getBackupStorageMetaFileName()});
			self.trigger.fail(ec);
		} else if(!rsp.getExist()) {
			ImageStoreBackupStorageMetaDataMaker.logger.info(String.format("Image metadata file %s is not exist", new Object[]{rsp.getBackupStorageMetaFileName()}));
			self.trigger.next();
		} else {
			ImageStoreBackupStorageMetaDataMaker.logger.info(String.format("Image metadata file %s exist", new Object[]{rsp.getBackupStorageMetaFileName()}));
			// The flag is set before next, so it already reads true when the flow moves on.
			self.parent.owner.metaDataExist = true;
			self.trigger.next();
		}

		return null;
	}
}
