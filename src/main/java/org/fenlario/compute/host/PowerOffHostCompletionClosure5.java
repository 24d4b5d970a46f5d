/*
 * This is the last closure on the fail path. It calls PowerOffHostCompletion.publishFail with the
 * callback and the error code.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PowerOffHostCompletionClosure5
    extends AroundClosure
{
    public PowerOffHostCompletionClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from run's args. The error code comes from the state set by
        // aspectFail.
        Object target = args[0];
        PowerOffHostCompletion self = (PowerOffHostCompletion)target;
        Object value = state[1];
        ErrorCode errorCode = (ErrorCode)value;
        PowerOffHostCompletion.publishFail(self, errorCode);
        return null;
    }
}
