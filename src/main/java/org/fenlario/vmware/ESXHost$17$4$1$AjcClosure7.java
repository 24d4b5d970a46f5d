/*
 * Around-closure for the outer fail layer: with the completion from array[0] and the error from
 * captured state slot 1, it calls fail_aroundBody6, which adds the single-call advice.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ESXHost$17$4$1$AjcClosure7 extends AroundClosure
{
    public ESXHost$17$4$1$AjcClosure7(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        ESXHost$17$4$1.fail_aroundBody6((ESXHost$17$4$1)array[0], (ErrorCode)state[1]);
        return null;
    }
}
