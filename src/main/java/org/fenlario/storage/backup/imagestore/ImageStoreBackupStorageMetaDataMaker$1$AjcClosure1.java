/*
 * AspectJ around closure for the metadata dump task: run forwards the task found in args[0] to its
 * body method and returns that result.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageStoreBackupStorageMetaDataMaker$1$AjcClosure1 extends AroundClosure {
	public ImageStoreBackupStorageMetaDataMaker$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		return ImageStoreBackupStorageMetaDataMaker$1.call_aroundBody0((ImageStoreBackupStorageMetaDataMaker$1)args[0]);
	}
}
