/*
 * Innermost closure for ESXHost$31: run passes the handler in args[0] to success_aroundBody0.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$31$AjcClosure1 extends AroundClosure { 
	public ESXHost$31$AjcClosure1(java.lang.Object[] args) { 
		super(args);
	}
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = this.state;
		ESXHost$31.success_aroundBody0((ESXHost$31)args[0]);
		return null;
	}
}
