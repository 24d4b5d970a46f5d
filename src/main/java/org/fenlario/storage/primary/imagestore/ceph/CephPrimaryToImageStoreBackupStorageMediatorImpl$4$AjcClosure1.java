/*
 * Closure that hands a $4 object and a String to $4's success_aroundBody0.
 */
package org.fenlario.storage.primary.imagestore.ceph;

import org.aspectj.runtime.internal.AroundClosure;

public class CephPrimaryToImageStoreBackupStorageMediatorImpl$4$AjcClosure1 extends AroundClosure {

	public CephPrimaryToImageStoreBackupStorageMediatorImpl$4$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * args[0] supplies the target and the captured state[1] the String; always returns null.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;
		CephPrimaryToImageStoreBackupStorageMediatorImpl$4.success_aroundBody0((CephPrimaryToImageStoreBackupStorageMediatorImpl$4)args[0], (String)state[1]);
		return null;
	}
}
