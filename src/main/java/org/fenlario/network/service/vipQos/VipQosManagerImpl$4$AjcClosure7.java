/*
 * Around closure whose run takes the completion from args[0] and the ErrorCode from captured
 * state[1], then calls fail_aroundBody6, which applies CompletionSingleCallAspect around the
 * failure body.
 */
package org.fenlario.network.service.vipQos;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VipQosManagerImpl$4$AjcClosure7 extends AroundClosure {
    public VipQosManagerImpl$4$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VipQosManagerImpl$4.fail_aroundBody6((VipQosManagerImpl$4) args[0], (ErrorCode) state[1]);
        return null;
    }
}
