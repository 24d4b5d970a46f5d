/*
 * Lets AspectJ around advice proceed into run_aroundBody2 of a VipQosManagerImpl$3 task, passing
 * the task's SyncTaskChain along.
 */
package org.fenlario.network.service.vipQos;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VipQosManagerImpl$3$AjcClosure3 extends AroundClosure {
    public VipQosManagerImpl$3$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Null is returned because the body returns nothing, so the advice gets no value from it.
        VipQosManagerImpl$3.run_aroundBody2((VipQosManagerImpl$3) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
