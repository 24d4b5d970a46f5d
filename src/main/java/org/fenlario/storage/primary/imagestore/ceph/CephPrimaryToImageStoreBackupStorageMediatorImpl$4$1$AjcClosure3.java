/*
 * Closure through which AsyncBackupAspect's around advice reaches success_aroundBody2, the
 * single-call layer of the $4$1 completion.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1$AjcClosure3 extends AroundClosure {

	public CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1$AjcClosure3(Object[] args) {
		super(args);
	}

	/**
	 * state[1] holds the UploadRsp that success() placed after this; returns null, since success
	 * has no result.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;
		CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1.success_aroundBody2((CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1)args[0], (CephPrimaryToImageStoreBackupStorageMediatorImpl.UploadRsp)state[1]);
		return null;
	}
}
