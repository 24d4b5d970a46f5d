/*
 * AspectJ around-closure whose run passes the IPsecManagerImpl$2$2$1 instance at args[0] to
 * fail_aroundBody6, returning null.
 */
package org.fenlario.ipsec;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IPsecManagerImpl$2$2$1$AjcClosure7
extends AroundClosure {
    public IPsecManagerImpl$2$2$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The ErrorCode comes from state[1], the constructor's array, while the instance comes
        // from run's args.
        IPsecManagerImpl$2$2$1.fail_aroundBody6((IPsecManagerImpl$2$2$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
