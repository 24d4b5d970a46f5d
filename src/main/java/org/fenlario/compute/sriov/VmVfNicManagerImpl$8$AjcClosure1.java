/*
 * Closure that the AsyncBackupAspect around advice in VmVfNicManagerImpl$8.run calls on proceed;
 * it runs run_aroundBody0 with the target from args[0] and the reply from state[1].
 */
package org.fenlario.compute.sriov;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VmVfNicManagerImpl$8$AjcClosure1 extends AroundClosure {
    
	public VmVfNicManagerImpl$8$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
 		VmVfNicManagerImpl$8.run_aroundBody0((VmVfNicManagerImpl$8) args[0], (MessageReply) state[1] );
		return null;
	}
}
