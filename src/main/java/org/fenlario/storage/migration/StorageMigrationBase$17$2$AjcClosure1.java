/*
 * Around closure for the discard loop completion. run passes args[0] as the completion and state
 * index 1 as the ErrorCodeList to done_aroundBody0, then returns null.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class StorageMigrationBase$17$2$AjcClosure1 extends AroundClosure {
	public StorageMigrationBase$17$2$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		StorageMigrationBase$17$2.done_aroundBody0((StorageMigrationBase$17$2)args[0], (ErrorCodeList)state[1]);
		return null;
	}
}
