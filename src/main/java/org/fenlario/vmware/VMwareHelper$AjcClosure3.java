/*
 * Closure for around advice on a static method: on proceed, it calls
 * VMwareHelper.doDeleteVM_aroundBody2. The VirtualMachine, Completion and JoinPoint come from
 * stored state slots 0 to 2, and the proceed arguments are not read.
 */
package org.fenlario.vmware;

import com.vmware.vim25.mo.VirtualMachine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VMwareHelper$AjcClosure3 extends AroundClosure {

   public VMwareHelper$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VMwareHelper.doDeleteVM_aroundBody2((VirtualMachine)state[0], (Completion)state[1], (JoinPoint)state[2]);
      return null;
   }
}
