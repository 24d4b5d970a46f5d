/*
 * Around-closure for the done handler: it takes the handler from array[0] and the flow data map
 * from captured state slot 1, then calls handle_aroundBody0.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$17$5$AjcClosure1 extends AroundClosure
{
    public ESXHost$17$5$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        ESXHost$17$5.handle_aroundBody0((ESXHost$17$5)array[0], (Map)state[1]);
        return null;
    }
}
