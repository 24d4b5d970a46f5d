/*
 * Around-closure that, once the async-backup aspect proceeds, runs the log-safe wrapper of the
 * detach chain task.
 */
package org.fenlario.compute.bonding;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class HostNetworkBondingBase$5$AjcClosure3 extends AroundClosure {
   public HostNetworkBondingBase$5$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The task is taken from the proceed arguments, and the chain from slot 1 of the state array
      // filled in run().
      HostNetworkBondingBase$5.run_aroundBody2((HostNetworkBondingBase$5)args[0], (SyncTaskChain)state[1]);
      return null;
   }
}
