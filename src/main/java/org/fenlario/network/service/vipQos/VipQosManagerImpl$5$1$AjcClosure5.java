/*
 * Around closure whose run takes the completion from args[0] and the ErrorCode from captured
 * state[1], then calls fail_aroundBody4, which publishes the error and advances the chain.
 */
package org.fenlario.network.service.vipQos;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VipQosManagerImpl$5$1$AjcClosure5 extends AroundClosure {
    public VipQosManagerImpl$5$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VipQosManagerImpl$5$1.fail_aroundBody4((VipQosManagerImpl$5$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
