/*
 * Lets CompletionSingleCallAspect's around advice reach done_aroundBody0 of $22$3, taking the
 * completion from args[0] and returning null.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public
class MevocoManagerImpl$22$3$AjcClosure1 extends AroundClosure
{
    public MevocoManagerImpl$22$3$AjcClosure1(final Object[] argv)
    {
        super(argv);
    }
    public Object
    run(final Object[] args)
    {
        final Object state[] = this.state;
        MevocoManagerImpl$22$3.done_aroundBody0((MevocoManagerImpl$22$3) args[0]);
        return null;
    }
}
