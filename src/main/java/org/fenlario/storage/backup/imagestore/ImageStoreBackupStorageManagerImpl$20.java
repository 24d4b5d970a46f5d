/*
 * Handles the reply to one SetImageStoreQuotaMsg sent while stepping through a WhileCompletion.
 * run goes through the thread-context before-advice and the async-backup around advice into
 * run_aroundBody0. A failed reply adds its error to err and ends with compl.allDone(). A
 * successful reply may first record the new quota in rconf, then calls compl.done().
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.resourceconfig.ResourceConfig;

class ImageStoreBackupStorageManagerImpl$20 extends CloudBusCallBack {
	private final ErrorCodeList err;
	private final WhileCompletion compl;
	private final boolean updateResourceConfig;
	private final ResourceConfig rconf;
	private final String bsUuid;
	private final SetImageStoreQuotaMsg smsg;
	final ImageStoreBackupStorageManagerImpl manager;

	ImageStoreBackupStorageManagerImpl$20(ImageStoreBackupStorageManagerImpl manager, AsyncBackup backup,
			AsyncBackup[] backups, ErrorCodeList err, WhileCompletion compl,
			boolean updateResourceConfig, ResourceConfig rconf, String bsUuid,
			SetImageStoreQuotaMsg smsg) {
		super(backup, backups);
		this.manager = manager;
		this.err = err;
		this.compl = compl;
		this.updateResourceConfig = updateResourceConfig;
		this.rconf = rconf;
		this.bsUuid = bsUuid;
		this.smsg = smsg;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = reply;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
				new ImageStoreBackupStorageManagerImpl$20$AjcClosure1(args));
	}

	// actual callback body, reached through the async-backup advice
	static final void run_aroundBody0(ImageStoreBackupStorageManagerImpl$20 self, MessageReply reply) {
		// On failure the quota is not written to rconf, and allDone is called in place of done.
		if (!reply.isSuccess()) {
			self.err.getCauses().add(reply.getError());
			self.compl.allDone();
			return;
		}

		// This step runs only when updateResourceConfig was set at construction.
		if (self.updateResourceConfig) {
			// The quota is stored as text under bsUuid; for example, a quota of 1073741824 becomes
			// the value "1073741824".
			self.rconf.updateValue(self.bsUuid, String.valueOf(self.smsg.getQuota()));
		}

		self.compl.done();
	}
}
