/*
 * Lets AsyncBackupAspect's around advice run the body of the $30$1$1 reply callback. It takes the
 * callback from args[0] and the reply from state[1], and returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public
class MevocoManagerImpl$30$1$1$AjcClosure1 extends AroundClosure
{
    public MevocoManagerImpl$30$1$1$AjcClosure1(final Object[] argv)
    {
        super(argv);
    }
    public Object
    run(final Object[] args)
    {
        final Object state[] = this.state;
        MevocoManagerImpl$30$1$1.run_aroundBody0((MevocoManagerImpl$30$1$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
