/*
 * Around-closure that, once the log-safe aspect proceeds, runs the body of the detach chain task
 * with its chain.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class HostNetworkBondingBase$5$AjcClosure1 extends AroundClosure {
   public HostNetworkBondingBase$5$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The task comes from the proceed arguments, while the chain is read from slot 1 of the
      // state array built in run_aroundBody2.
      HostNetworkBondingBase$5.run_aroundBody0((HostNetworkBondingBase$5)args[0], (SyncTaskChain)state[1]);
      return null;
   }
}
