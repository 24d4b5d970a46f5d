/*
 * Around-closure that passes the callback from the first argument and the MessageReply from slot 1
 * of its stored state to run_aroundBody0, returning null.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVmInstanceBase$26$AjcClosure1 extends AroundClosure{

	public MevocoVmInstanceBase$26$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this .state);
		MevocoVmInstanceBase$26.run_aroundBody0((MevocoVmInstanceBase$26)args[0], (MessageReply)state[1]);
		return null;
	}
}
