/*
 * AspectJ around closure for the dump callback's success path: run passes the callback from
 * args[0] and the response from state slot 1 to the success body. This matches the {this, rsp}
 * array the callback builds.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.DumpImageInfoToMetaDataFileRsp;

public class ImageStoreBackupStorageMetaDataMaker$2$AjcClosure3 extends AroundClosure {
	public ImageStoreBackupStorageMetaDataMaker$2$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		ImageStoreBackupStorageMetaDataMaker$2.success_aroundBody2((ImageStoreBackupStorageMetaDataMaker$2)args[0], (DumpImageInfoToMetaDataFileRsp)state[1]);
		return null;
	}
}
