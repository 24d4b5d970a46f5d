/*
 * Lets HA start a VM only when its state string equals Unknown's name; any other state, including
 * null, yields false.
 */
package org.fenlario.ha;

import org.fenlario.header.vm.HaStartVmJudger;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;

public class HaVmStateJudger implements HaStartVmJudger {
    @Override
    public boolean whetherStartVm(VmInstanceInventory vm) {
        return VmInstanceState.Unknown.toString().equals(vm.getState());
    }
}
