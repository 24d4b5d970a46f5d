/*
 * AspectJ around closure for PciSpecificationManagerImpl$8: when the advice proceeds, it calls
 * run_aroundBody0 with the callback taken from the run arguments and the reply taken from slot 1
 * of its captured state.
 */
package org.fenlario.pciDevice.specification;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class PciSpecificationManagerImpl$8$AjcClosure1 extends AroundClosure {
    public PciSpecificationManagerImpl$8$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PciSpecificationManagerImpl$8.run_aroundBody0((PciSpecificationManagerImpl$8) args[0], (MessageReply) state[1]);
        return null;
    }
}
