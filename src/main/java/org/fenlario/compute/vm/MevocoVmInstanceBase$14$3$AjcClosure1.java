/*
 * Carries the arguments of one volume's QoS step into the AsyncSafe around advice; run unpacks
 * them and calls lambda$0_aroundBody0.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.CloneVmSyncQosMsg;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.VolumeInventory;

public class MevocoVmInstanceBase$14$3$AjcClosure1 extends AroundClosure {
  public MevocoVmInstanceBase$14$3$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    // Indexes 0 to 5 must match the array order built in lambda$0: flow, VM, message, volume,
    // completion, join point.
    MevocoVmInstanceBase$14$3.lambda$0_aroundBody0((MevocoVmInstanceBase$14$3)state[0], (VmInstanceInventory)state[1], (CloneVmSyncQosMsg)state[2], (VolumeInventory)state[3], (WhileCompletion)state[4], (JoinPoint)state[5]);
    return null;
  }
}
