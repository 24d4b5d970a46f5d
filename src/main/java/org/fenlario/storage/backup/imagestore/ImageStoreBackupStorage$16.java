/*
 * Answers a bus request for the size of a local file on backup storage once the asynchronous REST
 * call completes. The constructor captures the storage, the reply object and the request message.
 * fail and success each pass through the thread-context and backup aspects, which run the static
 * body methods through closures. Both bodies fill the shared reply with either an error or a size,
 * then send it back on the storage's bus as the answer to msg.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.storage.backup.GetLocalFileSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.GetLocalFileSizeOnBackupStorageReply;

class ImageStoreBackupStorage$16
	extends JsonAsyncRESTCallback<ImageStoreBackupStorageCommands.GetLocalFileSizeRsp>
{
	final ImageStoreBackupStorage storage;
	private final GetLocalFileSizeOnBackupStorageReply reply;
	private final GetLocalFileSizeOnBackupStorageMsg msg;
	
	ImageStoreBackupStorage$16(ImageStoreBackupStorage storage, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, GetLocalFileSizeOnBackupStorageReply reply, GetLocalFileSizeOnBackupStorageMsg msg)
	{
		super(asyncBackup, asyncBackups);
		this.storage = storage;
		this.reply = reply;
		this.msg = msg;
		// This after-advice runs only once every field is assigned, so it can see a fully built
		// callback.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	public void fail(ErrorCode err)
	{
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$13$fc242cf9(this, new ImageStoreBackupStorage$16$AjcClosure1(new Object[] { this, err }));
	}
	
	@Override
	public void success(ImageStoreBackupStorageCommands.GetLocalFileSizeRsp rsp)
	{
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$2d069f6a(this, new ImageStoreBackupStorage$16$AjcClosure3(new Object[] { this, rsp }));
	}
	
	/**
	 * The class returned must match the generic parameter, because success is typed to receive a
	 * GetLocalFileSizeRsp.
	 */
	public Class<ImageStoreBackupStorageCommands.GetLocalFileSizeRsp> getReturnClass()
	{
		return ImageStoreBackupStorageCommands.GetLocalFileSizeRsp.class;
	}
	
	// body of fail(), run by the aspect through its closure
	static final void fail_aroundBody0(ImageStoreBackupStorage$16 callback, ErrorCode err)
	{
		callback.reply.setError(err);
		callback.storage.bus.reply(callback.msg, callback.reply);
	}
	
	// body of success(), run by the aspect through its closure
	static final void success_aroundBody2(ImageStoreBackupStorage$16 callback, ImageStoreBackupStorageCommands.GetLocalFileSizeRsp rsp)
	{
		// A response that reports failure becomes an operational error built from its message;
		// only a successful response copies its size into the reply.
		if (!rsp.isSuccess()) {
			callback.reply.setError(Platform.operr(rsp.getError(), new Object[0]));
		} else {
			callback.reply.setSize(rsp.size);
		}
		// The reply is sent in both branches, so the request is answered whether or not the remote
		// side succeeded.
		callback.storage.bus.reply(callback.msg, callback.reply);
	}
}
