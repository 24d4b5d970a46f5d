/*
 * Around closure that resumes one intercepted handle call for APISetVolumeIoThreadPinMsg through
 * MevocoManagerImpl.handle_aroundBody14.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.APISetVolumeIoThreadPinMsg;

// args: APISetVolumeIoThreadPinMsg
public class MevocoManagerImpl$AjcClosure15 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The state is read as manager, message, JoinPoint; run always returns null.
        MevocoManagerImpl.handle_aroundBody14((MevocoManagerImpl) state[0], (APISetVolumeIoThreadPinMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}
