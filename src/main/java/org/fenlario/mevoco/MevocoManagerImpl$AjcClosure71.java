/*
 * Around closure that resumes an intercepted handle call for APIGetImageQgaMsg through
 * MevocoManagerImpl.handle_aroundBody70.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.APIGetImageQgaMsg;

// args: APIGetImageQgaMsg
public class MevocoManagerImpl$AjcClosure71 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure71(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Forwards manager, message and JoinPoint from the stored array and returns null.
        MevocoManagerImpl.handle_aroundBody70((MevocoManagerImpl) state[0], (APIGetImageQgaMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}
