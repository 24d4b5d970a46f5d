/*
 * Closure given to the async-backup around advice in MevocoHostBase$20.success; running it
 * performs the success body with the captured agent response.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KVMAgentCommands;

public class MevocoHostBase$20$AjcClosure3
  extends AroundClosure
{
  public MevocoHostBase$20$AjcClosure3(Object[] os)
  {
    super(os);
  }
  
  public Object run(Object[] os)
  {
    Object[] state = this.state;
    MevocoHostBase$20.success_aroundBody2((MevocoHostBase$20)os[0], (KVMAgentCommands.AgentResponse)state[1]);
    return null;
  }
}
