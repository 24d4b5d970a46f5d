/*
 * Closure that resumes the network-facts handler, passing the captured host, message and join
 * point back into its body.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.GetHostNetworkFactsMsg;

public class ESXHost$AjcClosure47  extends AroundClosure {

	public ESXHost$AjcClosure47(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ESXHost.handle_aroundBody46((ESXHost)state[0],  (GetHostNetworkFactsMsg)state[1], (org.aspectj.lang.JoinPoint)state[2]);
		return null;
	}
}
