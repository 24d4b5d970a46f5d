/*
 * Around-advice closure for ESXHost$36.handle: casts args[0] to the handler and state slots 1 and
 * 2 to the error code and map.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ESXHost$36$AjcClosure1 extends AroundClosure { 
	public ESXHost$36$AjcClosure1(java.lang.Object[] args) { 
		super(args);
	}
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = this.state;
		ESXHost$36.handle_aroundBody0((ESXHost$36)args[0],(ErrorCode)state[1],(Map)state[2]);
		return null;
	}
}
