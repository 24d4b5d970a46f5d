/*
 * Closure the single-call aspect's around advice runs to reach fail_aroundBody4, the plain failure
 * body of the update-bonding completion, which replies with the error.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HostNetworkBondingBase$13$1$AjcClosure5 extends AroundClosure {
    public HostNetworkBondingBase$13$1$AjcClosure5(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion comes from the argument array given to run, while the error code comes
        // from the state array captured when the closure was built.
        HostNetworkBondingBase$13$1.fail_aroundBody4((HostNetworkBondingBase$13$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
