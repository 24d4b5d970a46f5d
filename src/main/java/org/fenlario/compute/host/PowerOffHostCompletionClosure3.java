/*
 * This is the first closure on the success path. It calls PowerOffHostCompletion.aspectSuccess,
 * which adds the single-call hook layer.
 */
package org.fenlario.compute.host;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class PowerOffHostCompletionClosure3
    extends AroundClosure
{
    public PowerOffHostCompletionClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from run's args. The results come from the state packed by success.
        Object target = args[0];
        PowerOffHostCompletion self = (PowerOffHostCompletion)target;
        Object value = state[1];
        List result = (List)value;
        PowerOffHostCompletion.aspectSuccess(self, result);
        return null;
    }
}
