/*
 * Closure for fail that the async-backup aspect runs; it passes the stored error code to
 * fail_aroundBody6, which applies the single-call aspect.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVolumeBase$39$3$1$AjcClosure7 extends AroundClosure {
    public MevocoVolumeBase$39$3$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$39$3$1.fail_aroundBody6((MevocoVolumeBase$39$3$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
