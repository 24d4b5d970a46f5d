/*
 * Lets the around advice run the loop's completion: it takes the completion from args, the
 * ErrorCodeList from stored state, and calls doneBody.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class StorageMigrationBase$16$2$AjcClosure1 extends AroundClosure {
	public StorageMigrationBase$16$2$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		StorageMigrationBase$16$2.doneBody((StorageMigrationBase$16$2) args[0], (ErrorCodeList) state[1]);
		return null;
	}
}
