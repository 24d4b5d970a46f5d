/*
 * Around-advice closure for ESXHost$30.handle that reads the handler from args[0] and the error
 * and map from state slots 1 and 2.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ESXHost$30$AjcClosure1 extends AroundClosure { 
	public ESXHost$30$AjcClosure1(java.lang.Object[] args) { 
		super(args);
	}
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = this.state;
		ESXHost$30.handle_aroundBody0((ESXHost$30)args[0],(ErrorCode)state[1],(Map)state[2]);
		return null;
	}
}
