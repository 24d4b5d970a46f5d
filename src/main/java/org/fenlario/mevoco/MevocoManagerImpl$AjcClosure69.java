/*
 * Around closure that resumes an intercepted handle call for APIBootstrapMiniHostMsg through
 * MevocoManagerImpl.handle_aroundBody68.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.bootstrap.APIBootstrapMiniHostMsg;

// args: APIBootstrapMiniHostMsg
public class MevocoManagerImpl$AjcClosure69 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure69(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Each stored value is cast by position, so a reordered array throws.
        MevocoManagerImpl.handle_aroundBody68((MevocoManagerImpl) state[0], (APIBootstrapMiniHostMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}
