/*
 * Lets AnnotationTransactionAspect's around advice run call_aroundBody0 of $27, taking the
 * callable from args[0] and returning the image list.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public
class MevocoManagerImpl$27$AjcClosure1 extends AroundClosure
{
    public MevocoManagerImpl$27$AjcClosure1(final Object[] argv)
    {
        super(argv);
    }
    public Object
    run(final Object[] args)
    {
        final Object state[] = this.state;
        return MevocoManagerImpl$27.call_aroundBody0((MevocoManagerImpl$27) args[0]);
    }
}
