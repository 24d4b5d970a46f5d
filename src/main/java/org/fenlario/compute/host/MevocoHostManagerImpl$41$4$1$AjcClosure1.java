/*
 * Around closure whose run casts args[0] to the nic-lookup callback and passes the reply from the
 * constructor array's second slot to run_aroundBody0.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoHostManagerImpl$41$4$1$AjcClosure1 extends AroundClosure {
	public MevocoHostManagerImpl$41$4$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		MevocoHostManagerImpl$41$4$1.run_aroundBody0((MevocoHostManagerImpl$41$4$1)args[0], (MessageReply)state[1]);
		return null;
	}

}
