/*
 * Lets AspectJ around advice proceed into ESXHost.updateOsHook_aroundBody6 with the host, OS
 * update message, completion and join point from the state array.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.UpdateHostOSMsg;

public class ESXHost$AjcClosure7 extends AroundClosure{
	public ESXHost$AjcClosure7(Object[] args){
		super(args);
	}

	/**
	 * Arguments passed to run are not used, and the result is always null.
	 */
	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		ESXHost.updateOsHook_aroundBody6((ESXHost)state[0], (UpdateHostOSMsg)state[1], (Completion)state[2], (JoinPoint)state[3]);
		return null;
	}
}
