/*
 * Closure for an around advice on the fail path: run casts args[0] to HostNetworkBondingBase$5$1,
 * reads the ErrorCode from state[1] and passes both to fail_aroundBody4.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HostNetworkBondingBase$5$1$AjcClosure5 extends AroundClosure {
    public HostNetworkBondingBase$5$1$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        HostNetworkBondingBase$5$1.fail_aroundBody4((HostNetworkBondingBase$5$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
