/*
 * Lets AspectJ around advice proceed into ESXHost.handle_aroundBody48, unpacking the host, clone
 * message and join point from the captured state array.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$AjcClosure49 extends AroundClosure{
	public ESXHost$AjcClosure49(Object[] args){
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		ESXHost.handle_aroundBody48((ESXHost)state[0], (ESXCloneVmMsg)state[1], (JoinPoint)state[2]);
		return null;
	}
}
