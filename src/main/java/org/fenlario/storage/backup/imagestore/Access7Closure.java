/*
 * Holds an ImageStoreBackupStorage, a Completion and a JoinPoint in the AspectJ closure state, and
 * run passes those three to access$7_aroundBody12, ignores its params and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class Access7Closure extends AroundClosure {
	public Access7Closure(Object[] state) {
		super(state);
	}
	public Object run(Object[] params) {
		Object[] state = this.state;
		ImageStoreBackupStorage.access$7_aroundBody12((ImageStoreBackupStorage) state[0],(Completion) state[1],(JoinPoint) state[2]);return null;
	}
}
