/*
 * Around-closure that, when its advice proceeds, calls fail_aroundBody4 with the completion from
 * the arguments and the error from the stored state.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVolumeBase$50$AjcClosure5 extends AroundClosure
{

    public MevocoVolumeBase$50$AjcClosure5(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        MevocoVolumeBase$50.fail_aroundBody4((MevocoVolumeBase$50)args[0], (ErrorCode)state[1]);
        return null;
    }
}
