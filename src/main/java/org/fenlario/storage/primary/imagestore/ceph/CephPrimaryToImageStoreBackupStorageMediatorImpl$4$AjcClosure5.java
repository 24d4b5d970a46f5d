/*
 * Closure that hands a $4 object and an ErrorCode to $4's fail_aroundBody4.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$4$AjcClosure5 extends AroundClosure {

	public CephPrimaryToImageStoreBackupStorageMediatorImpl$4$AjcClosure5(Object[] args) {
		super(args);
	}

	/**
	 * args[0] supplies the target and the captured state[1] the ErrorCode; always returns null.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;
		CephPrimaryToImageStoreBackupStorageMediatorImpl$4.fail_aroundBody4((CephPrimaryToImageStoreBackupStorageMediatorImpl$4)args[0], (ErrorCode)state[1]);
		return null;
	}
}
