/*
 * Around closure for the async-backup aspect; its run calls handle_aroundBody0 with the handler
 * from its arguments and the data map at state index 1.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CloneVmDoneHandlerAjcClosure1 extends AroundClosure {
    public CloneVmDoneHandlerAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        CloneVmDoneHandler.handle_aroundBody0((org.fenlario.vmware.CloneVmDoneHandler) args[0], (Map) state[1]);
        return null;
    }
}
