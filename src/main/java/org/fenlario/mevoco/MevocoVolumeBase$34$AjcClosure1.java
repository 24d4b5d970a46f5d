/*
 * Lets the around advice run the done handler of MevocoVolumeBase$34. The callback comes from
 * args[0] and the error list from the captured state[1].
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoVolumeBase$34$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$34$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        MevocoVolumeBase$34.done_aroundBody0((MevocoVolumeBase$34) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
