/*
 * A closure that the async backup advice calls to run the static start-reply body of
 * MevocoVmInstanceBase$13$13$1, passing the callback and the reply.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVmInstanceBase$13$13$1$AjcClosure1 extends AroundClosure {
	public MevocoVmInstanceBase$13$13$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MevocoVmInstanceBase$13$13$1.run_aroundBody0((MevocoVmInstanceBase$13$13$1) args[0], (MessageReply) state[1]);
		return null;
	}
}
