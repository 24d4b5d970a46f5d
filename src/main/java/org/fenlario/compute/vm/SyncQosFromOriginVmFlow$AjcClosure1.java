/*
 * Closure that the AsyncSafeAspect around advice calls to run sendSyncQos_aroundBody0. It unpacks
 * the flow, the source VM, the clone message, the clone inventory, the iteration completion and
 * the join point from six ordered slots.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceInventory;

public class SyncQosFromOriginVmFlow$AjcClosure1 extends AroundClosure {
  public SyncQosFromOriginVmFlow$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // Every argument comes from state, in the exact order that sendSyncQos fills closureArgs.
    // Reordering either side would break these casts.
    SyncQosFromOriginVmFlow.sendSyncQos_aroundBody0((SyncQosFromOriginVmFlow)state[0], (VmInstanceInventory)state[1], (CloneVmInstanceMsg)state[2], (CloneVmInstanceInventory)state[3], (WhileCompletion)state[4], (JoinPoint)state[5]);
    return null;
  }
}
