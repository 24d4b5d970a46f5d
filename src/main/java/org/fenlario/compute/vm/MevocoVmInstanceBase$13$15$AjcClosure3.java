/*
 * Around closure for the enclosing completion's lambda$4 body. run passes eight state slots to
 * lambda$4_aroundBody2: owner, clone inventory, error list, volumes indexed by device id, map,
 * image spec, loop step and join point.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.volume.VolumeInventory;

public class MevocoVmInstanceBase$13$15$AjcClosure3 extends AroundClosure {
    public MevocoVmInstanceBase$13$15$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Any change to the slot order used when this closure's state is built must also change
        // these casts.
        MevocoVmInstanceBase$13$15.lambda$4_aroundBody2((MevocoVmInstanceBase$13$15) state[0], (CloneVmInstanceInventory) state[1], (ErrorCodeList) state[2], (VolumeInventory[]) state[3], (Map) state[4], (MevocoVmInstanceBase.VolumeImageSpec) state[5], (WhileCompletion) state[6], (JoinPoint) state[7]);
        return null;
    }
}
