/*
 * Lets the around advice run the migration reply callback: it takes the callback from args, the
 * reply from stored state, and calls runBody.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class StorageMigrationBase$16$1$AjcClosure1 extends AroundClosure {
	public StorageMigrationBase$16$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		StorageMigrationBase$16$1.runBody((StorageMigrationBase$16$1) args[0], (MessageReply) state[1]);
		return null;
	}
}
