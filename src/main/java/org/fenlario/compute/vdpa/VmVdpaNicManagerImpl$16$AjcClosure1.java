/*
 * Around-advice closure for VmVdpaNicManagerImpl$16.done. It calls done_aroundBody0 with the
 * instance at args[0] and the ErrorCodeList that done() stored at index 1 of its state.
 */
package org.fenlario.compute.vdpa;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class VmVdpaNicManagerImpl$16$AjcClosure1 extends AroundClosure {
    public VmVdpaNicManagerImpl$16$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VmVdpaNicManagerImpl$16.done_aroundBody0((VmVdpaNicManagerImpl$16)args[0], (ErrorCodeList)state[1]);
        return null;
    }
}
