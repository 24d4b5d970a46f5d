/*
 * Around closure that resumes an intercepted handle call for APICreateMiniClusterMsg through
 * MevocoManagerImpl.handle_aroundBody64.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cluster.APICreateMiniClusterMsg;

// args: APICreateMiniClusterMsg
public class MevocoManagerImpl$AjcClosure65 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure65(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Only the constructor's array is read, as manager, message, JoinPoint; null is returned.
        MevocoManagerImpl.handle_aroundBody64((MevocoManagerImpl) state[0], (APICreateMiniClusterMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}
