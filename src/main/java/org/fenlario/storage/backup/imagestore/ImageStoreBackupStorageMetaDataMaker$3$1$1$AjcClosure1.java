/*
 * AspectJ around closure for the metadata-file existence check: run forwards the task in args[0]
 * to its body method and returns its result.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorageMetaDataMaker$3$1$1$AjcClosure1 extends AroundClosure {
	public ImageStoreBackupStorageMetaDataMaker$3$1$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		return ImageStoreBackupStorageMetaDataMaker$3$1$1.call_aroundBody0((ImageStoreBackupStorageMetaDataMaker$3$1$1)args[0]);
	}
}
