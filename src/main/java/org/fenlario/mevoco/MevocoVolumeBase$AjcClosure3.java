/*
 * Around-closure for the IO-thread-pin query: it takes the base, the APIGetVolumeIoThreadPinMsg
 * and the join point from state indexes 0 to 2 and calls handle_aroundBody2.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.APIGetVolumeIoThreadPinMsg;

public class MevocoVolumeBase$AjcClosure3
extends AroundClosure {
    public MevocoVolumeBase$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoVolumeBase.handle_aroundBody2((MevocoVolumeBase)state[0], (APIGetVolumeIoThreadPinMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
