/*
 * Closure through which LogSafeAspect's around advice runs run_aroundBody0, the body of the $3
 * task.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$3$AjcClosure1 extends AroundClosure {

	public CephPrimaryToImageStoreBackupStorageMediatorImpl$3$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * The task comes from the args given to run and the chain from state[1], where run_aroundBody2
	 * placed it; always returns null.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;
		CephPrimaryToImageStoreBackupStorageMediatorImpl$3.run_aroundBody0((CephPrimaryToImageStoreBackupStorageMediatorImpl$3)args[0], (SyncTaskChain)state[1]);
		return null;
	}
}
