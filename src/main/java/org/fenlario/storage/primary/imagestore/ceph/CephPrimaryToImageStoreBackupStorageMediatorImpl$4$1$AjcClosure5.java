/*
 * Closure through which CompletionSingleCallAspect's around advice runs fail_aroundBody4 of the
 * $4$1 completion.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1$AjcClosure5 extends AroundClosure {

	public CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1$AjcClosure5(Object[] args) {
		super(args);
	}

	/**
	 * The completion comes from run's args and the ErrorCode from state[1], where fail_aroundBody6
	 * stored it; returns null.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;
		CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1.fail_aroundBody4((CephPrimaryToImageStoreBackupStorageMediatorImpl$4$1)args[0], (ErrorCode)state[1]);
		return null;
	}
}
