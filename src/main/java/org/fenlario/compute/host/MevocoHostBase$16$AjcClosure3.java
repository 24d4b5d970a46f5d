/*
 * Around-advice closure for the success path of MevocoHostBase$16. It passes the callback from
 * args[0] and the CheckMountDomainResponse in state[1] to success_aroundBody2.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostBase$16$AjcClosure3 extends AroundClosure {
   public MevocoHostBase$16$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoHostBase$16.success_aroundBody2((MevocoHostBase$16)args[0], (MevocoKVMAgentCommands.CheckMountDomainResponse)state[1]);
      return null;
   }
}
