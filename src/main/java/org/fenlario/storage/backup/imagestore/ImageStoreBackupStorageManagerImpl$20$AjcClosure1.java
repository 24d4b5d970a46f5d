/*
 * Around-closure used by ImageStoreBackupStorageManagerImpl$20.run. It takes the callback from
 * run's args[0] and the MessageReply from its stored state[1], then calls run_aroundBody0.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ImageStoreBackupStorageManagerImpl$20$AjcClosure1 extends AroundClosure {
	public ImageStoreBackupStorageManagerImpl$20$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		ImageStoreBackupStorageManagerImpl$20.run_aroundBody0((ImageStoreBackupStorageManagerImpl$20) args[0],
				(MessageReply) state[1]);
		return null;
	}
}
