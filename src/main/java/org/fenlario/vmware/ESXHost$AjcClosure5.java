/*
 * Lets AspectJ around advice proceed into ESXHost.connectHook_aroundBody4 with the host, connect
 * info, completion and join point held in the state array.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.ConnectHostInfo;

public class ESXHost$AjcClosure5 extends AroundClosure{
	public ESXHost$AjcClosure5(Object[] args){
		super(args);
	}

	/**
	 * The args parameter is ignored and null is always returned; only the constructor's array
	 * feeds the call.
	 */
	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		ESXHost.connectHook_aroundBody4((ESXHost)state[0], (ConnectHostInfo)state[1], (Completion)state[2], (JoinPoint)state[3]);
		return null;
	}
}
