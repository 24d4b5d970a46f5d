/*
 * Around-advice closure for ESXHost$32$1.run: passes the callback in args[0] and the MessageReply
 * in state[1] to run_aroundBody0.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ESXHost$32$1$AjcClosure1 extends AroundClosure { 
	public ESXHost$32$1$AjcClosure1(java.lang.Object[] args) { 
		super(args);
	}
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = this.state;
		ESXHost$32$1.run_aroundBody0((ESXHost$32$1)args[0],(MessageReply)state[1]);
		return null;
	}
}
