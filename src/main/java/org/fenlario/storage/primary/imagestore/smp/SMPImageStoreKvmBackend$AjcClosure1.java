/*
 * Wraps the commitSnapshot body as an AspectJ around-closure, so advice can proceed into it using
 * the backend, message, string, completion and join point stored in its state array in that order.
 */
package org.fenlario.storage.primary.imagestore.smp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

public class SMPImageStoreKvmBackend$AjcClosure1 extends AroundClosure {
	public SMPImageStoreKvmBackend$AjcClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SMPImageStoreKvmBackend.commitSnapshot_aroundBody0(
				(SMPImageStoreKvmBackend) state[0],
				(CommitVolumeAsImageOnPrimaryStorageMsg) state[1],
				(java.lang.String) state[2],
				(ReturnValueCompletion) state[3],
				(JoinPoint) state[4]);
		// run returns null whatever the wrapped call does, so no result is passed back through it.
		return null;
	}
}
