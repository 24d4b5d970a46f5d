/*
 * Closure whose run calls MevocoVmInstanceBase$1$7.handle_aroundBody0 with the target from
 * args[0], the ErrorCode in slot 1 of the stored state and the Map in slot 2.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;

public
 class  MevocoVmInstanceBase$1$7$AjcClosure1 extends AroundClosure
{
    public MevocoVmInstanceBase$1$7$AjcClosure1(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = (Object[])super.state;
        org.fenlario.compute.vm.MevocoVmInstanceBase$1$7.handle_aroundBody0((MevocoVmInstanceBase$1$7)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1], (java.util.Map)state[2]);
        return null;
    }
}
