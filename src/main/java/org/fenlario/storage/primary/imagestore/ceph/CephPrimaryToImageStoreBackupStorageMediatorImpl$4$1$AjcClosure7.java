/*
 * Closure through which AsyncBackupAspect's around advice reaches fail_aroundBody6, the
 * single-call layer of the $4$1 completion.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1$AjcClosure7 extends AroundClosure {

	public CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1$AjcClosure7(Object[] args) {
		super(args);
	}

	/**
	 * state[1] holds the ErrorCode that fail() placed after this; returns null, since fail has no
	 * result.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;
		CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1.fail_aroundBody6((CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1)args[0], (ErrorCode)state[1]);
		return null;
	}
}
