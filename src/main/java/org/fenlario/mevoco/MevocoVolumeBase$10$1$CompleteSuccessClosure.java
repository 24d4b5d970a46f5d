/*
 * Around-advice closure that, on proceed, calls completeSuccess with the completion from args[0]
 * and the VolumeInventory held in slot 1 of its captured state.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.VolumeInventory;

public class MevocoVolumeBase$10$1$CompleteSuccessClosure extends AroundClosure {
    public MevocoVolumeBase$10$1$CompleteSuccessClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoVolumeBase$10$1.completeSuccess((MevocoVolumeBase$10$1) args[0], (VolumeInventory) state[1]);
        return null;
    }
}
