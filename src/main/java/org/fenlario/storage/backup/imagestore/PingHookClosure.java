/*
 * Holds an ImageStoreBackupStorage, a Completion and a JoinPoint in the closure state, and run
 * forwards them to pingHook_aroundBody10, ignores its params and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class PingHookClosure extends AroundClosure {
	public PingHookClosure(Object[] state) {
		super(state);
	}
	public Object run(Object[] params) {
		Object[] state = this.state;
		ImageStoreBackupStorage.pingHook_aroundBody10((ImageStoreBackupStorage) state[0],(Completion) state[1],(JoinPoint) state[2]);return null;
	}
}
