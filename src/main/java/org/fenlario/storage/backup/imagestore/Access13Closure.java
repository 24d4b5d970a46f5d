/*
 * Holds an ImageStoreBackupStorage, a Completion and a JoinPoint in the AspectJ closure state, and
 * run passes those three to access$13_aroundBody16, ignores its params and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class Access13Closure extends AroundClosure {
	public Access13Closure(Object[] state) {
		super(state);
	}
	public Object run(Object[] params) {
		Object[] state = this.state;
		ImageStoreBackupStorage.access$13_aroundBody16((ImageStoreBackupStorage) state[0],(Completion) state[1],(JoinPoint) state[2]);return null;
	}
}
