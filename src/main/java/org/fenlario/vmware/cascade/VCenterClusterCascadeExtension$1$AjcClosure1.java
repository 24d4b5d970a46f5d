/*
 * Wraps the callback body: run takes the callback from args[0] and the reply list from state[1],
 * then calls run_aroundBody0.
 */
package org.fenlario.vmware.cascade;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterClusterCascadeExtension$1$AjcClosure1 extends AroundClosure {
	public VCenterClusterCascadeExtension$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		VCenterClusterCascadeExtension$1.run_aroundBody0((VCenterClusterCascadeExtension$1)args[0], (List)state[1]);
		return null;
	}
}
