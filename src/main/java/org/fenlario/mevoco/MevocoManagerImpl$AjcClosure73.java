/*
 * Around closure that resumes an intercepted handle call for APISetImageQgaMsg through
 * MevocoManagerImpl.handle_aroundBody72.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.APISetImageQgaMsg;

// args: APISetImageQgaMsg
public class MevocoManagerImpl$AjcClosure73 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure73(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The state layout is manager, message, JoinPoint; run never returns anything but null.
        MevocoManagerImpl.handle_aroundBody72((MevocoManagerImpl) state[0], (APISetImageQgaMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}
