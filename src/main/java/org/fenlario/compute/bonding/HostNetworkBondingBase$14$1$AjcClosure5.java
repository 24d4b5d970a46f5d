/*
 * Closure the single-call aspect runs to reach fail_aroundBody4, the plain failure body of the
 * delete-bonding completion, which replies with the error.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HostNetworkBondingBase$14$1$AjcClosure5 extends AroundClosure {
    public HostNetworkBondingBase$14$1$AjcClosure5(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion comes from the run arguments, while the error code comes from the state
        // array captured at construction.
        HostNetworkBondingBase$14$1.fail_aroundBody4((HostNetworkBondingBase$14$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
