/*
 * Closure the log-safe aspect's around advice proceeds into. It calls run_aroundBody0 with the
 * task and its sync chain, which starts deleteBonding.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class HostNetworkBondingBase$14$AjcClosure1 extends AroundClosure {
    public HostNetworkBondingBase$14$AjcClosure1(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The task is read from the arguments passed to run, and the chain from the captured state
        // array.
        HostNetworkBondingBase$14.run_aroundBody0((HostNetworkBondingBase$14) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
