/*
 * Around closure whose run casts args[0] to VipQosManagerImpl$5$1 and calls success_aroundBody0,
 * the body that deletes the record and fires the events.
 */
package org.fenlario.network.service.vipQos;

import org.aspectj.runtime.internal.AroundClosure;

public class VipQosManagerImpl$5$1$AjcClosure1 extends AroundClosure {
    public VipQosManagerImpl$5$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VipQosManagerImpl$5$1.success_aroundBody0((VipQosManagerImpl$5$1) args[0]);
        return null;
    }
}
