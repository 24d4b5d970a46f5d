/*
 * Around-advice closure that, on proceed, calls replySuccess with the completion from args[0] and
 * the VolumeInventory held in slot 1 of its captured state.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.VolumeInventory;

public class MevocoVolumeBase$10$1$ReplySuccessClosure extends AroundClosure {
    public MevocoVolumeBase$10$1$ReplySuccessClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoVolumeBase$10$1.replySuccess((MevocoVolumeBase$10$1) args[0], (VolumeInventory) state[1]);
        return null;
    }
}
