/*
 * Closure that lets the CompletionSingleCallAspect advice proceed into success_aroundBody0, the
 * body that publishes the resize event.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.VolumeInventory;

public class MevocoVolumeBase$40$1$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$40$1$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * The completion comes from args[0]; the inventory comes from state[1], packed by
     * success_aroundBody2.
     */
    public Object run(Object[] args) {
        MevocoVolumeBase$40$1.success_aroundBody0((MevocoVolumeBase$40$1) args[0], (VolumeInventory) this.state[1]);
        return null;
    }
}
