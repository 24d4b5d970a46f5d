/*
 * Lets an around advice run onFailSingleCall, the single-call failure wrapper of the self-fencer
 * cancel completion. The completion comes from args slot 0, and the ErrorCode from captured state
 * slot 1.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HaManagerImpl$CancelStorageHeartbeatFileAndGatewayPing$1$AjcClosure7 extends AroundClosure {
    public HaManagerImpl$CancelStorageHeartbeatFileAndGatewayPing$1$AjcClosure7(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] closureState = state;
        HaManagerImpl$CancelStorageHeartbeatFileAndGatewayPing$1.onFailSingleCall((HaManagerImpl$CancelStorageHeartbeatFileAndGatewayPing$1)args[0], (ErrorCode)closureState[1]);
        return null;
    }
}
