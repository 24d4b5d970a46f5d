package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

/**
 * Around-advice body. It takes the completion from args[0] and the error list from the captured
 * state[1], then answers the API message.
 */
public class VlanIdsWhileDoneClosure1
    extends AroundClosure
{
    public VlanIdsWhileDoneClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VlanIdsWhileDone self = (VlanIdsWhileDone)args[0];
        ErrorCodeList errorCodeList = (ErrorCodeList)state[1];
        VlanIdsWhileDone.doneImpl(self, errorCodeList);
        return null;
    }
}
