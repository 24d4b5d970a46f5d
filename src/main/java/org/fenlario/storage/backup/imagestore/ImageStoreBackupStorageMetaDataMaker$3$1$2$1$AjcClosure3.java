/*
 * AspectJ around closure for the existence-check callback's success path: run takes the callback
 * from args[0] and the CheckImageMetaDataFileExistRsp from state slot 1, hands both to
 * success_aroundBody2 and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.CheckImageMetaDataFileExistRsp;

public class ImageStoreBackupStorageMetaDataMaker$3$1$2$1$AjcClosure3 extends AroundClosure {
	public ImageStoreBackupStorageMetaDataMaker$3$1$2$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		ImageStoreBackupStorageMetaDataMaker$3$1$2$1.success_aroundBody2((ImageStoreBackupStorageMetaDataMaker$3$1$2$1)args[0], (CheckImageMetaDataFileExistRsp)state[1]);
		return null;
	}
}
