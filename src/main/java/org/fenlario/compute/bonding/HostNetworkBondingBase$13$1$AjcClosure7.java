/*
 * Closure that fail() hands to the async-backup aspect's around advice. Proceeding calls
 * fail_aroundBody6, which wraps the failure body in the single-call aspect.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HostNetworkBondingBase$13$1$AjcClosure7 extends AroundClosure {
    public HostNetworkBondingBase$13$1$AjcClosure7(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HostNetworkBondingBase$13$1.fail_aroundBody6((HostNetworkBondingBase$13$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
