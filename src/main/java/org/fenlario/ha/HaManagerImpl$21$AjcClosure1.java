/*
 * Around-closure whose run calls HaManagerImpl$21.runBody, taking the callback from the first run
 * argument and the reply from captured state index 1.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class HaManagerImpl$21$AjcClosure1  extends AroundClosure {

	public HaManagerImpl$21$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		HaManagerImpl$21.runBody((HaManagerImpl$21)args[0], (MessageReply)state[1]);
		return null;
	}
}
