/*
 * Closure that the AsyncBackup advice proceeds through; it passes success on to the single-call
 * advice stage.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$9$AjcClosure3  extends AroundClosure {

	public ESXHost$9$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ESXHost$9.success_aroundBody2((ESXHost$9)args[0]);
		return null;
	}
}
