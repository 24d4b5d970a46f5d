/*
 * Around closure whose run casts args[0] to VipQosManagerImpl$5$1 and calls success_aroundBody2,
 * which applies CompletionSingleCallAspect around the success body.
 */
package org.fenlario.network.service.vipQos;

import org.aspectj.runtime.internal.AroundClosure;

public class VipQosManagerImpl$5$1$AjcClosure3 extends AroundClosure {
    public VipQosManagerImpl$5$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VipQosManagerImpl$5$1.success_aroundBody2((VipQosManagerImpl$5$1) args[0]);
        return null;
    }
}
