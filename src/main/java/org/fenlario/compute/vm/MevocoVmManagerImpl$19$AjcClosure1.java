/*
 * Closure that lets the AsyncBackupAspect around advice in $19.run proceed into handleRun with the
 * reply from its captured state.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public
class MevocoVmManagerImpl$19$AjcClosure1 extends AroundClosure {
	public MevocoVmManagerImpl$19$AjcClosure1(Object[] args) { super(args); }
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		MevocoVmManagerImpl$19.handleRun((MevocoVmManagerImpl$19) args[0], (MessageReply) state[1]);
		return null;
	}
}
