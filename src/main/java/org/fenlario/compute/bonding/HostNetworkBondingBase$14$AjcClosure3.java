/*
 * Closure that run() hands to the async-backup aspect. Proceeding calls run_aroundBody2, which
 * wraps the real task body in the log-safe aspect.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class HostNetworkBondingBase$14$AjcClosure3 extends AroundClosure {
    public HostNetworkBondingBase$14$AjcClosure3(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The task is read from the arguments passed to run, and the chain from the captured state
        // array.
        HostNetworkBondingBase$14.run_aroundBody2((HostNetworkBondingBase$14) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
