/*
 * Lets AspectJ around advice proceed into ESXHost.access$1_aroundBody64, taking the host,
 * completion and join point from the captured state array.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ESXHost$AjcClosure65 extends AroundClosure{
	public ESXHost$AjcClosure65(Object[] args){
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		ESXHost.access$1_aroundBody64((ESXHost)state[0], (Completion)state[1], (JoinPoint)state[2]);
		return null;
	}
}
