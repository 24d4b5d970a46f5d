/*
 * Closure that lets the AsyncBackupAspect advice on success proceed into success_aroundBody2,
 * which then applies the CompletionSingleCallAspect advice.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.VolumeInventory;

public class MevocoVolumeBase$40$1$AjcClosure3 extends AroundClosure {
    public MevocoVolumeBase$40$1$AjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * The inventory comes from state[1], as packed in success.
     */
    public Object run(Object[] args) {
        MevocoVolumeBase$40$1.success_aroundBody2((MevocoVolumeBase$40$1) args[0], (VolumeInventory) this.state[1]);
        return null;
    }
}
