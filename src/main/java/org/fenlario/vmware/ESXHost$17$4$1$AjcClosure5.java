/*
 * Around-closure for the innermost fail body: it takes the completion from array[0] and the error
 * code from slot 1 of the state captured at construction, then calls fail_aroundBody4.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ESXHost$17$4$1$AjcClosure5 extends AroundClosure
{
    public ESXHost$17$4$1$AjcClosure5(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        ESXHost$17$4$1.fail_aroundBody4((ESXHost$17$4$1)array[0], (ErrorCode)state[1]);
        return null;
    }
}
