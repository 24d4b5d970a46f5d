/*
 * Around-closure that calls ImageStoreBackupStorageManagerImpl$22.success_aroundBody2. It passes
 * the callback from run's args[0] and the ImageInventory stored at state[1] when the closure was
 * built.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.ImageInventory;

public class ImageStoreBackupStorageManagerImpl$22$AjcClosure3 extends AroundClosure {
	public ImageStoreBackupStorageManagerImpl$22$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		ImageStoreBackupStorageManagerImpl$22.success_aroundBody2((ImageStoreBackupStorageManagerImpl$22) args[0],
				(ImageInventory) state[1]);
		return null;
	}
}
