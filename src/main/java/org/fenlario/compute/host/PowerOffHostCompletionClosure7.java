/*
 * This is the first closure on the fail path. It calls PowerOffHostCompletion.aspectFail, which
 * adds the single-call hook layer.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PowerOffHostCompletionClosure7
    extends AroundClosure
{
    public PowerOffHostCompletionClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from run's args. The error code comes from the state packed by fail.
        Object target = args[0];
        PowerOffHostCompletion self = (PowerOffHostCompletion)target;
        Object value = state[1];
        ErrorCode errorCode = (ErrorCode)value;
        PowerOffHostCompletion.aspectFail(self, errorCode);
        return null;
    }
}
