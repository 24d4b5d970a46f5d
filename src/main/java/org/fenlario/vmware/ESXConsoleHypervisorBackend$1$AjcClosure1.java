/*
 * Closure that the AsyncBackupAspect around advice invokes to carry out the callback's reply
 * handling.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ESXConsoleHypervisorBackend$1$AjcClosure1 extends AroundClosure {
	public ESXConsoleHypervisorBackend$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		// The callback comes from the run arguments and the reply from index 1 of the captured
		// state; null is returned because the body produces no value.
		ESXConsoleHypervisorBackend$1.run_aroundBody0((ESXConsoleHypervisorBackend$1) args[0], (MessageReply) state[1]);
		return null;
	}
}
