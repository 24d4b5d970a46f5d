/*
 * Around-closure for the error handler: it takes the handler from array[0], the error code from
 * captured state slot 1 and the map from slot 2, then calls handle_aroundBody0.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ESXHost$17$6$AjcClosure1 extends AroundClosure
{
    public ESXHost$17$6$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        ESXHost$17$6.handle_aroundBody0((ESXHost$17$6)array[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
