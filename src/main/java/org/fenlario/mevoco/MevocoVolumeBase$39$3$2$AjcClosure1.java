/*
 * Closure that the async-backup aspect runs around done: it takes the completion and the error
 * list from its arguments and state and calls done_aroundBody0.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoVolumeBase$39$3$2$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$39$3$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$39$3$2.done_aroundBody0((MevocoVolumeBase$39$3$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
