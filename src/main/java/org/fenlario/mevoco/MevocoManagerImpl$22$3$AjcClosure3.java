/*
 * Lets AsyncBackupAspect's around advice reach done_aroundBody2 of $22$3, taking the completion
 * from args[0] and returning null.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public
class MevocoManagerImpl$22$3$AjcClosure3 extends AroundClosure
{
    public MevocoManagerImpl$22$3$AjcClosure3(final Object[] argv)
    {
        super(argv);
    }
    public Object
    run(final Object[] args)
    {
        final Object state[] = this.state;
        MevocoManagerImpl$22$3.done_aroundBody2((MevocoManagerImpl$22$3) args[0]);
        return null;
    }
}
