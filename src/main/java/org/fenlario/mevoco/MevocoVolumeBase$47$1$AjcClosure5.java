/*
 * Lets around advice resume fail_aroundBody4. The instance comes from args[0], but the ErrorCode
 * comes from the captured state.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVolumeBase$47$1$AjcClosure5 extends AroundClosure {
    public MevocoVolumeBase$47$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVolumeBase$47$1.fail_aroundBody4((MevocoVolumeBase$47$1) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}
