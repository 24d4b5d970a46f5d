/*
 * Lets AspectJ around advice proceed into ESXHost.migrateVm_aroundBody54 with six values from the
 * captured state array.
 */
package org.fenlario.vmware;

import com.vmware.vim25.mo.HostSystem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceSpec;

public class ESXHost$AjcClosure55 extends AroundClosure{
	public ESXHost$AjcClosure55(Object[] args){
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		// The array must hold the host, VM spec, instance config, target HostSystem, completion
		// and join point in this order, or a cast fails.
		ESXHost.migrateVm_aroundBody54((ESXHost)state[0], (VmInstanceSpec)state[1], (ESXHost.InstanceConfig)state[2], (HostSystem)state[3], (Completion)state[4], (JoinPoint)state[5]);
		return null;
	}
}
