/*
 * Closure that resumes the deleteTakeOverFlag body with the host and completion captured in its
 * state.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ESXHost$AjcClosure11  extends AroundClosure {

	public ESXHost$AjcClosure11(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Proceed arguments are ignored; only captured state is read.
		ESXHost.deleteTakeOverFlag_aroundBody10((ESXHost)state[0],  (Completion)state[1], (org.aspectj.lang.JoinPoint)state[2]);
		return null;
	}
}
