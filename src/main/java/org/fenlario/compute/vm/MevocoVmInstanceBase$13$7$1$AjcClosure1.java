/*
 * Closure that the AsyncBackupAspect around advice runs to deliver a reply to
 * MevocoVmInstanceBase$13$7$1.run_aroundBody0.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVmInstanceBase$13$7$1$AjcClosure1 extends AroundClosure {

	public MevocoVmInstanceBase$13$7$1$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * The callback comes from the passed args at index 0, while the reply comes from the captured
	 * state at index 1.
	 */
	public Object run(Object[] args) {
		Object[] state = this.state;
		MevocoVmInstanceBase$13$7$1.run_aroundBody0((MevocoVmInstanceBase$13$7$1)args[0], (MessageReply)state[1]);
		return null;
	}
}
