/*
 * Closure through which CompletionSingleCallAspect's around advice runs success_aroundBody0 of the
 * $4$1 completion.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1$AjcClosure1 extends AroundClosure {

	public CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * The completion comes from run's args and the UploadRsp from state[1], where
	 * success_aroundBody2 stored it; returns null.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;
		CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1.success_aroundBody0((CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1)args[0], (CephPrimaryToImageStoreBackupStorageMediatorImpl.UploadRsp)state[1]);
		return null;
	}
}
