/*
 * Around-closure that casts its first argument to MevocoVmInstanceBase$27 and passes it, with the
 * MessageReply from slot 1 of its state, to run_aroundBody0, returning null.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVmInstanceBase$27$AjcClosure1 extends AroundClosure{

	public MevocoVmInstanceBase$27$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this .state);
		MevocoVmInstanceBase$27.run_aroundBody0((MevocoVmInstanceBase$27)args[0], (MessageReply)state[1]);
		return null;
	}
}
