/*
 * Around closure that resumes an intercepted handle call for APIIsOpensourceVersionMsg through
 * MevocoManagerImpl.handle_aroundBody58.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.APIIsOpensourceVersionMsg;

// args: APIIsOpensourceVersionMsg
public class MevocoManagerImpl$AjcClosure59 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure59(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Reads manager, message and JoinPoint from the stored array; the run parameter plays no
        // part.
        MevocoManagerImpl.handle_aroundBody58((MevocoManagerImpl) state[0], (APIIsOpensourceVersionMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}
