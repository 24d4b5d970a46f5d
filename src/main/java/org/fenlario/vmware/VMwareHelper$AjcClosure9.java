/*
 * Lets around-advice resume a virtual machine reconfigure call: the constructor stores the
 * arguments, and run replays them from the stored state.
 */
package org.fenlario.vmware;

import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.mo.VirtualMachine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VMwareHelper$AjcClosure9 extends AroundClosure {
  public VMwareHelper$AjcClosure9(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Slots hold the machine, config spec, completion and join point in that order, so any other
    // order fails with ClassCastException.
    VMwareHelper.reconfigVm_aroundBody8((VirtualMachine) state[0], (VirtualMachineConfigSpec) state[1], (Completion) state[2], (JoinPoint) state[3]);
    return null;
  }
}
