/*
 * Around closure that resumes an intercepted handle call for ResizeVolumeMsg through
 * MevocoManagerImpl.handle_aroundBody34.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.ResizeVolumeMsg;

// args: ResizeVolumeMsg
public class MevocoManagerImpl$AjcClosure35 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure35(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The state layout is manager, message, JoinPoint; null is always returned.
        MevocoManagerImpl.handle_aroundBody34((MevocoManagerImpl) state[0], (ResizeVolumeMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}
