/*
 * Closure that the single-call advice proceeds through to run the attach-volume success body,
 * which updates install paths and then replies.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$9$AjcClosure1  extends AroundClosure {

	public ESXHost$9$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ESXHost$9.success_aroundBody0((ESXHost$9)args[0]);
		return null;
	}
}
