/*
 * Around-closure for resizeVolume: it passes the base, the triggering message, the VolumeVO, the
 * ReturnValueCompletion and the join point, taken from state indexes 0 to 4, to
 * resizeVolume_aroundBody32 and returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.Message;
import org.fenlario.header.volume.VolumeVO;

public class MevocoVolumeBase$AjcClosure33
extends AroundClosure {
    public MevocoVolumeBase$AjcClosure33(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoVolumeBase.resizeVolume_aroundBody32((MevocoVolumeBase)state[0], (Message)state[1], (VolumeVO)state[2], (ReturnValueCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
