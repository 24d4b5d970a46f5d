/*
 * Resumes the intercepted runTrigger call for AspectJ around advice, forwarding a String, a List,
 * a second String and a Completion to the facade's body.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SchedulerFacadeImpl$AjcClosure49 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure49(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) (this.state));
        // Six slots are read in fixed order (facade, String, List, String, Completion, JoinPoint),
        // and the same Completion object is handed on to the body.
        SchedulerFacadeImpl.runTrigger_aroundBody48(((SchedulerFacadeImpl) (state[0])),
                ((String) (state[1])), ((List) (state[2])), ((String) (state[3])), ((Completion) (state[4])),
                ((JoinPoint) (state[5])));
        return null;
    }
}
