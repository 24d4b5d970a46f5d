/*
 * Around closure that resumes an intercepted handle call for APIGetVirtualizerInfoMsg through
 * MevocoManagerImpl.handle_aroundBody16.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIGetVirtualizerInfoMsg;

// args: APIGetVirtualizerInfoMsg
public class MevocoManagerImpl$AjcClosure17 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Reads the array stored at construction, not the run parameter, and returns null.
        MevocoManagerImpl.handle_aroundBody16((MevocoManagerImpl) state[0], (APIGetVirtualizerInfoMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}
