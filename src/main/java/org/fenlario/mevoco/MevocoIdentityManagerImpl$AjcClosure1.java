/*
 * Lets the transaction advice run the account-policy body: run() passes the manager from its call
 * arguments and the account held in the closure's stored state.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.identity.AccountInventory;

public class MevocoIdentityManagerImpl$AjcClosure1 extends AroundClosure {

	public MevocoIdentityManagerImpl$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		MevocoIdentityManagerImpl.afterCreateAccount_aroundBody0((MevocoIdentityManagerImpl) args[0],
				(AccountInventory) state[1]);
		return null;

	}
}
