/*
 * Around-advice closure for the success path of MevocoHostBase$18. It passes the callback from
 * args[0] and the VolumeAgentResponse in state[1] to success_aroundBody2.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostBase$18$AjcClosure3 extends AroundClosure {
   public MevocoHostBase$18$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoHostBase$18.success_aroundBody2((MevocoHostBase$18)args[0], (MevocoKVMAgentCommands.VolumeAgentResponse)state[1]);
      return null;
   }
}
