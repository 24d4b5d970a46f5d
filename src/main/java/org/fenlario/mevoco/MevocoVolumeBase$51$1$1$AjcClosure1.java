/*
 * Around-closure that, when its advice proceeds, calls the callback's run_aroundBody0 with the
 * callback from the arguments and the reply from the stored state.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVolumeBase$51$1$1$AjcClosure1 extends AroundClosure
{

    public MevocoVolumeBase$51$1$1$AjcClosure1(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        MevocoVolumeBase$51$1$1.run_aroundBody0((MevocoVolumeBase$51$1$1)args[0], (MessageReply)state[1]);
        return null;
    }
}
