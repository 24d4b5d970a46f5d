/*
 * AspectJ around closure for the existence-check callback's fail path: run takes the callback from
 * args[0] and the ErrorCode from state slot 1, calls fail_aroundBody0 and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageStoreBackupStorageMetaDataMaker$3$1$2$1$AjcClosure1 extends AroundClosure {
	public ImageStoreBackupStorageMetaDataMaker$3$1$2$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		ImageStoreBackupStorageMetaDataMaker$3$1$2$1.fail_aroundBody0((ImageStoreBackupStorageMetaDataMaker$3$1$2$1)args[0], (ErrorCode)state[1]);
		return null;
	}
}
