/*
 * Around closure for attachDataVolume. run unpacks the six-slot state (owner, clone inventory,
 * error list, volume, loop step, join point) and calls lambda$0_aroundBody2. The casts depend on
 * the slot order used in attachDataVolume.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.volume.VolumeInventory;

public class MevocoVmInstanceBase$13$15$2$AjcClosure3 extends AroundClosure {
    public MevocoVmInstanceBase$13$15$2$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVmInstanceBase$13$15$2.lambda$0_aroundBody2((MevocoVmInstanceBase$13$15$2) state[0], (CloneVmInstanceInventory) state[1], (ErrorCodeList) state[2], (VolumeInventory) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
