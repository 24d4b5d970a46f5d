/*
 * Completes a reconnect of an image store backup storage by reloading its record, putting the
 * refreshed inventory on the reconnect event and publishing that event. done calls through several
 * aspect layers. The thread-context and backup aspects wrap done_aroundBody2. That method then
 * hands done_aroundBody0 to the single-call completion aspect, which does the actual work.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.storage.backup.BackupStorageVO;

class ImageStoreBackupStorage$17$1
	extends NoErrorCompletion
{
	/**
	 * parent is the enclosing callback, and its storage gives access to the database facade, the
	 * bus and the cached record.
	 */
	final ImageStoreBackupStorage$17 parent;
	private final APIReconnectImageStoreBackupStorageEvent evt;
	
	ImageStoreBackupStorage$17$1(ImageStoreBackupStorage$17 parent, AsyncBackup[] asyncBackups, APIReconnectImageStoreBackupStorageEvent evt)
	{
		super(asyncBackups);
		this.parent = parent;
		this.evt = evt;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	@Override
	public void done()
	{
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new ImageStoreBackupStorage$17$1$AjcClosure3(new Object[] { this }));
	}
	
	// body of done(), run by the aspects through their closures
	static final void done_aroundBody0(ImageStoreBackupStorage$17$1 completion)
	{
		// The cached record is reloaded first so the published inventory reflects the database
		// after reconnecting rather than the copy held before.
		completion.parent.storage.self = (BackupStorageVO)completion.parent.storage.dbf.reload(completion.parent.storage.self);
		completion.evt.setInventory(ImageStoreBackupStorageInventory.valueOf(completion.parent.storage.getSelf()));
		completion.parent.storage.bus.publish(completion.evt);
	}
	
	static final void done_aroundBody2(ImageStoreBackupStorage$17$1 completion)
	{
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(completion, new ImageStoreBackupStorage$17$1$AjcClosure1(new Object[] { completion }));
	}
}
