/*
 * Around-advice closure that runs the innermost success body, which stores the skipped resources,
 * replies and advances the chain; the resources come from state slot 1.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterManagerImpl$19$1$AjcClosure1 extends AroundClosure { 
	public VCenterManagerImpl$19$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		VCenterManagerImpl$19$1.success_aroundBody0((VCenterManagerImpl$19$1)args[0], (SkippedResources)state[1]);
		return null;
	}
}
