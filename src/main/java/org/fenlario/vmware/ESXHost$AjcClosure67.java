/*
 * Lets AspectJ around advice proceed into ESXHost.access$9_aroundBody66.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.CloneVmOnHypervisorMsg;

public class ESXHost$AjcClosure67 extends AroundClosure{
	public ESXHost$AjcClosure67(Object[] args){
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// State order must be host, clone message, a String, completion, join point; a shorter or
		// misordered array throws at the index or cast.
		ESXHost.access$9_aroundBody66((ESXHost)state[0], (CloneVmOnHypervisorMsg)state[1], (String)state[2], (Completion)state[3], (JoinPoint)state[4]);
		return null;
	}
}
