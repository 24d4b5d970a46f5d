/*
 * Around closure for the discard reply handler. run takes the handler from args[0] and the reply
 * from captured state index 1, calls run_aroundBody0, and returns null.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class StorageMigrationBase$17$1$AjcClosure1 extends AroundClosure {
	public StorageMigrationBase$17$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		StorageMigrationBase$17$1.run_aroundBody0((StorageMigrationBase$17$1)args[0], (MessageReply)state[1]);
		return null;
	}
}
