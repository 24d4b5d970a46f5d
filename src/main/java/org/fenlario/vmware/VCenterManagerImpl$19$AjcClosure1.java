/*
 * Around-advice closure that runs run_aroundBody0, the task body that hands the sync to the
 * manager, with the chain taken from state slot 1.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VCenterManagerImpl$19$AjcClosure1 extends AroundClosure { 
	public VCenterManagerImpl$19$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VCenterManagerImpl$19.run_aroundBody0((VCenterManagerImpl$19)args[0], (SyncTaskChain)state[1]);
		return null;
	}
}
