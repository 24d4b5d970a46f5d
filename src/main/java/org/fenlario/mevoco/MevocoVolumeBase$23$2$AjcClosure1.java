/*
 * An AroundClosure that, once AsyncBackupAspect proceeds, runs done_aroundBody0 with the
 * completion from args[0] and the ErrorCodeList from captured state[1].
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoVolumeBase$23$2$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$23$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$23$2.done_aroundBody0((MevocoVolumeBase$23$2)args[0], (ErrorCodeList)state[1]);
        return null;
    }
}
