/*
 * Lets AspectJ around advice proceed into run_aroundBody0 of a VipQosManagerImpl$3 task, passing
 * the task's SyncTaskChain along.
 */
package org.fenlario.network.service.vipQos;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VipQosManagerImpl$3$AjcClosure1 extends AroundClosure {
    public VipQosManagerImpl$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // args[0] must be the task and state slot 1 the chain, or the casts throw.
        VipQosManagerImpl$3.run_aroundBody0((VipQosManagerImpl$3) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
