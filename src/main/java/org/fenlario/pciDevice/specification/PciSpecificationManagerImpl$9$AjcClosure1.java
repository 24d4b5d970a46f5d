/*
 * AspectJ around closure for PciSpecificationManagerImpl$9: when the advice proceeds, it calls
 * done_aroundBody0 with the completion taken from the run arguments and the error list from state
 * slot 1.
 */
package org.fenlario.pciDevice.specification;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class PciSpecificationManagerImpl$9$AjcClosure1 extends AroundClosure {
    public PciSpecificationManagerImpl$9$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PciSpecificationManagerImpl$9.done_aroundBody0((PciSpecificationManagerImpl$9) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
