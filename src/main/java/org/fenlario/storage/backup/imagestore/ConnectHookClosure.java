/*
 * Holds a storage, a boxed boolean, a Completion and a JoinPoint in the closure state, and run
 * unboxes slot 1 through Conversions.booleanValue before forwarding all four to
 * connectHook_aroundBody0.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class ConnectHookClosure extends AroundClosure {
	public ConnectHookClosure(Object[] state) {
		super(state);
	}
	public Object run(Object[] params) {
		Object[] state = this.state;
		ImageStoreBackupStorage.connectHook_aroundBody0((ImageStoreBackupStorage) state[0],Conversions.booleanValue(state[1]),(Completion) state[2],(JoinPoint) state[3]);return null;
	}
}
