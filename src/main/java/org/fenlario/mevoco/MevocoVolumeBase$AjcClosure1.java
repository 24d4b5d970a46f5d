/*
 * Around-closure for the APIMessage handler: it takes the base, the message and the join point
 * from state indexes 0 to 2, calls handle_aroundBody0, and returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.APIMessage;

public class MevocoVolumeBase$AjcClosure1
extends AroundClosure {
    public MevocoVolumeBase$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoVolumeBase.handle_aroundBody0((MevocoVolumeBase)state[0], (APIMessage)state[1], (JoinPoint)state[2]);
        return null;
    }
}
