/*
 * A closure that the async backup advice calls to run the static body of
 * MevocoVmInstanceBase$13$12$2, passing the callback and the reply.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVmInstanceBase$13$12$2$AjcClosure1 extends AroundClosure {
	public MevocoVmInstanceBase$13$12$2$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MevocoVmInstanceBase$13$12$2.run_aroundBody0((MevocoVmInstanceBase$13$12$2) args[0], (MessageReply) state[1]);
		return null;
	}
}
