/*
 * Around-closure that AspectJ advice invokes for the innermost body of the completion's done: run
 * calls done_aroundBody0 on args[0] and returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostManagerImpl$1$AjcClosure1 extends AroundClosure {

    public MevocoHostManagerImpl$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        MevocoHostManagerImpl$1.done_aroundBody0((MevocoHostManagerImpl$1) args[0]);
        return null;
    }
}
