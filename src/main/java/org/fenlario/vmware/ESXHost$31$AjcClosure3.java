/*
 * Outer closure for ESXHost$31.success: run passes args[0] to success_aroundBody2.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$31$AjcClosure3 extends AroundClosure { 
	public ESXHost$31$AjcClosure3(java.lang.Object[] args) { 
		super(args);
	}
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = this.state;
		ESXHost$31.success_aroundBody2((ESXHost$31)args[0]);
		return null;
	}
}
