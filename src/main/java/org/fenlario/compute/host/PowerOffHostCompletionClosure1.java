/*
 * This is the last closure on the success path. It calls PowerOffHostCompletion.publishSuccess
 * with the callback and results.
 */
package org.fenlario.compute.host;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class PowerOffHostCompletionClosure1
    extends AroundClosure
{
    public PowerOffHostCompletionClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from run's args. The results come from the state set by
        // aspectSuccess.
        Object target = args[0];
        PowerOffHostCompletion self = (PowerOffHostCompletion)target;
        Object value = state[1];
        List result = (List)value;
        PowerOffHostCompletion.publishSuccess(self, result);
        return null;
    }
}
