/*
 * Around-advice closure that lets AsyncBackupAspect resume offline-migration reply handling: run
 * calls run_aroundBody0 with the callback from args[0] and the reply from state[1].
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class StorageMigrationBase$9$2$AjcClosure1 extends AroundClosure {
	public StorageMigrationBase$9$2$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		StorageMigrationBase$9$2.run_aroundBody0((StorageMigrationBase$9$2) args[0], (MessageReply) state[1]);
		return null;
	}
}
