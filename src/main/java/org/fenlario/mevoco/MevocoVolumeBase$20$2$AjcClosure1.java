/*
 * The async backup advice runs this closure to execute a completion's decision, passing the
 * completion and the error list to done_aroundBody0.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoVolumeBase$20$2$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$20$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$20$2.done_aroundBody0((MevocoVolumeBase$20$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
