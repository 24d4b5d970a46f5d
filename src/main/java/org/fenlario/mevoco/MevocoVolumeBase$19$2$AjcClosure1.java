/*
 * Around-closure whose run calls MevocoVolumeBase$19$2.done_aroundBody0 with the target from
 * inst[0] and the ErrorCodeList captured in state[1], then returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoVolumeBase$19$2$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$19$2$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] inst) {
        Object[] state = this.state;
        MevocoVolumeBase$19$2.done_aroundBody0((MevocoVolumeBase$19$2) inst[0], (ErrorCodeList) state[1]);
        return null;
    }
}
