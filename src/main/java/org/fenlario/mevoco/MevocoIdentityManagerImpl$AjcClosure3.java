/*
 * Wraps the missing-policy top-up so the transaction advice can invoke it; run() hands the manager
 * from its arguments to the static body.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoIdentityManagerImpl$AjcClosure3 extends AroundClosure {

	public MevocoIdentityManagerImpl$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		MevocoIdentityManagerImpl.complementMissPolicies_aroundBody2((MevocoIdentityManagerImpl) args[0]);
		return null;

	}
}
