/*
 * Around closure that resumes an intercepted handle call for APIGetCandidateMiniHostsMsg through
 * MevocoManagerImpl.handle_aroundBody66.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.bootstrap.APIGetCandidateMiniHostsMsg;

// args: APIGetCandidateMiniHostsMsg
public class MevocoManagerImpl$AjcClosure67 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure67(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The run argument is ignored; the stored values must be manager, message, JoinPoint.
        MevocoManagerImpl.handle_aroundBody66((MevocoManagerImpl) state[0], (APIGetCandidateMiniHostsMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}
