/*
 * Around-advice closure that runs run_aroundBody2, which applies the log-safe around advice to the
 * task body, passing the chain from state slot 1.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VCenterManagerImpl$19$AjcClosure3 extends AroundClosure { 
	public VCenterManagerImpl$19$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VCenterManagerImpl$19.run_aroundBody2((VCenterManagerImpl$19)args[0], (SyncTaskChain)state[1]);
		return null;
	}
}
