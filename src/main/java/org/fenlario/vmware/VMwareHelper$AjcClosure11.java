/*
 * Closure for around advice on a static method: on proceed, it calls
 * VMwareHelper.detachNicFromVm_aroundBody10. Every argument comes from stored state: the
 * VirtualMachine in slot 0, the VmNicInventory in slot 1, the Completion in slot 2 and the
 * JoinPoint in slot 3. The proceed arguments are not read.
 */
package org.fenlario.vmware;

import com.vmware.vim25.mo.VirtualMachine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmNicInventory;

public class VMwareHelper$AjcClosure11 extends AroundClosure {

   public VMwareHelper$AjcClosure11(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VMwareHelper.detachNicFromVm_aroundBody10((VirtualMachine)state[0], (VmNicInventory)state[1], (Completion)state[2], (JoinPoint)state[3]);
      return null;
   }
}
