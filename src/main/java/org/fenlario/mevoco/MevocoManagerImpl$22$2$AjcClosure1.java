/*
 * Lets AsyncBackupAspect's around advice run the body of the $22$2 reply callback. run takes the
 * callback from args[0] and the reply from the saved state[1], and always returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public
class MevocoManagerImpl$22$2$AjcClosure1 extends AroundClosure
{
    public MevocoManagerImpl$22$2$AjcClosure1(final Object[] argv)
    {
        super(argv);
    }
    public Object
    run(final Object[] args)
    {
        final Object state[] = this.state;
        MevocoManagerImpl$22$2.run_aroundBody0((MevocoManagerImpl$22$2) args[0], (MessageReply) state[1]);
        return null;
    }
}
