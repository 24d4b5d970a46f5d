/*
 * Bridges AsyncBackupAspect's around advice to BaremetalHostImpl$1.runBody, taking the callback
 * from the args passed to run and the reply from the array captured at construction.
 */
package org.fenlario.baremetal.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

// Closure that proceeds into the body of BaremetalHostImpl$1.run
public class BaremetalHostImpl$1$AjcClosure1 extends AroundClosure {
	public BaremetalHostImpl$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BaremetalHostImpl$1.runBody(
			(BaremetalHostImpl$1) args[0],
			(MessageReply) state[1]
			);
		return null;
	}
}
