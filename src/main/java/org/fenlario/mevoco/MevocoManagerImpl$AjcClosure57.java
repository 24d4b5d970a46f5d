/*
 * Around closure that resumes an intercepted handle call for APIGetImageCandidatesForVmToChangeMsg
 * through MevocoManagerImpl.handle_aroundBody56.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIGetImageCandidatesForVmToChangeMsg;

// args: APIGetImageCandidatesForVmToChangeMsg
public class MevocoManagerImpl$AjcClosure57 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure57(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The three stored values are forwarded as manager, message, JoinPoint; run always returns
        // null.
        MevocoManagerImpl.handle_aroundBody56((MevocoManagerImpl) state[0], (APIGetImageCandidatesForVmToChangeMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}
