/*
 * Lets an around advice run onSuccessSingleCall, the single-call success wrapper of the
 * self-fencer cancel completion. The completion comes from args slot 0.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$CancelStorageHeartbeatFileAndGatewayPing$1$AjcClosure3 extends AroundClosure {
    public HaManagerImpl$CancelStorageHeartbeatFileAndGatewayPing$1$AjcClosure3(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args) {
        HaManagerImpl$CancelStorageHeartbeatFileAndGatewayPing$1.onSuccessSingleCall((HaManagerImpl$CancelStorageHeartbeatFileAndGatewayPing$1)args[0]);
        return null;
    }
}
