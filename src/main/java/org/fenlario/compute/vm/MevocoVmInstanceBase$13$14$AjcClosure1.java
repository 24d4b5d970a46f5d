/*
 * Around-advice closure for the stop step. run reads the flow, inventory, completion and join
 * point from the state array in the order stopVm stored them, calls stopVmBody, and returns null.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.CloneVmInstanceInventory;

public class MevocoVmInstanceBase$13$14$AjcClosure1 extends AroundClosure {

   public MevocoVmInstanceBase$13$14$AjcClosure1(Object[] args){
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = ((Object[])this.state);
      MevocoVmInstanceBase$13$14.stopVmBody((MevocoVmInstanceBase$13$14) state[0], (CloneVmInstanceInventory)state[1], (WhileCompletion)state[2], (JoinPoint) state[3]);
      return null;
   }
}
