/*
 * Around-advice closure for ESXHost$35.handle: passes the handler in args[0] and the map in
 * state[1] to handle_aroundBody0.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$35$AjcClosure1 extends AroundClosure { 
	public ESXHost$35$AjcClosure1(java.lang.Object[] args) { 
		super(args);
	}
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = this.state;
		ESXHost$35.handle_aroundBody0((ESXHost$35)args[0],(Map)state[1]);
		return null;
	}
}
