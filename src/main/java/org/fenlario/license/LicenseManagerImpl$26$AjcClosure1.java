/*
 * Closure the async-backup advice runs to reach LicenseManagerImpl$26.run_aroundBody0 with the
 * handler and the bus reply from state.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class LicenseManagerImpl$26$AjcClosure1 extends AroundClosure {

	public LicenseManagerImpl$26$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this.state);
		LicenseManagerImpl$26.run_aroundBody0((LicenseManagerImpl$26) args[0], (MessageReply) state[1]);
		return null;
	}

}
