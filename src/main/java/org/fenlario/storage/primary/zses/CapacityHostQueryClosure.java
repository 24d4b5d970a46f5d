/*
 * Proceed target for the transaction advice around CapacityHostQuery.call: runs queryHostUuids on
 * args[0] and returns its list.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class CapacityHostQueryClosure extends AroundClosure {

	public CapacityHostQueryClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object ret = CapacityHostQuery.queryHostUuids((CapacityHostQuery) args[0]);
		return ret;
	}

}
