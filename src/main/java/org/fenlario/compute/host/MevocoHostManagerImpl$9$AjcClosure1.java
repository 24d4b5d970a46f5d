/*
 * Closure whose run passes its first argument as the callback and stored state index 1 as the
 * reply to MevocoHostManagerImpl$9.run_aroundBody0, returning null.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoHostManagerImpl$9$AjcClosure1 extends AroundClosure {

	public MevocoHostManagerImpl$9$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		MevocoHostManagerImpl$9.run_aroundBody0((MevocoHostManagerImpl$9)args[0], (MessageReply)state[1]);
		return null;
	}
}
