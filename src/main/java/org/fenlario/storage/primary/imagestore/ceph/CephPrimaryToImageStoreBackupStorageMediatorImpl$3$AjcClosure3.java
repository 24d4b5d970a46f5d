/*
 * Closure through which AsyncBackupAspect's around advice reaches run_aroundBody2, the
 * LogSafeAspect layer of the $3 task.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$3$AjcClosure3 extends AroundClosure {

	public CephPrimaryToImageStoreBackupStorageMediatorImpl$3$AjcClosure3(Object[] args) {
		super(args);
	}

	/**
	 * Casts args[0] to the task and state[1] to the chain that $3.run stored; returns null because
	 * run has no result.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;
		CephPrimaryToImageStoreBackupStorageMediatorImpl$3.run_aroundBody2((CephPrimaryToImageStoreBackupStorageMediatorImpl$3)args[0], (SyncTaskChain)state[1]);
		return null;
	}
}
