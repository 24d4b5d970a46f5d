/*
 * Around-closure for the resize handler: it casts state indexes 0 to 2 to the base, the
 * ResizeVolumeMsg and the join point, calls handle_aroundBody10, and returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.ResizeVolumeMsg;

public class MevocoVolumeBase$AjcClosure11
extends AroundClosure {
    public MevocoVolumeBase$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoVolumeBase.handle_aroundBody10((MevocoVolumeBase)state[0], (ResizeVolumeMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
