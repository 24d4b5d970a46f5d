/*
 * Around closure that calls StorageMigrationBase$18.handle_aroundBody0 with the target from
 * args[0] and the Map from captured state index 1, returning null.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageMigrationBase$18$AjcClosure1 extends AroundClosure {
	public StorageMigrationBase$18$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		StorageMigrationBase$18.handle_aroundBody0((StorageMigrationBase$18)args[0], (Map)state[1]);
		return null;
	}
}
