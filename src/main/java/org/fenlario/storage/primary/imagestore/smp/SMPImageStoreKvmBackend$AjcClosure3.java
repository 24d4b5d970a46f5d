/*
 * AspectJ around-closure that, when run, calls access$2_aroundBody2 with the backend, message,
 * string, completion and join point unpacked from its state array in that order.
 */
package org.fenlario.storage.primary.imagestore.smp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

public class SMPImageStoreKvmBackend$AjcClosure3 extends AroundClosure {
	public SMPImageStoreKvmBackend$AjcClosure3(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		// The args given to run are ignored; only the state captured at construction is used.
		Object[] state = this.state;
		SMPImageStoreKvmBackend.access$2_aroundBody2(
				(SMPImageStoreKvmBackend) state[0],
				(CommitVolumeAsImageOnPrimaryStorageMsg) state[1],
				(java.lang.String) state[2],
				(ReturnValueCompletion) state[3],
				(JoinPoint) state[4]);
		return null;
	}
}
