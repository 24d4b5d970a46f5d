/*
 * Closure given to the async-backup around advice in MevocoHostBase$19.success; running it
 * performs the success body with the captured NIC response.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostBase$19$AjcClosure3
  extends AroundClosure
{
  public MevocoHostBase$19$AjcClosure3(Object[] os)
  {
    super(os);
  }
  
  public Object run(Object[] os)
  {
    Object[] state = this.state;
    MevocoHostBase$19.success_aroundBody2((MevocoHostBase$19)os[0], (MevocoKVMAgentCommands.NicAgentResponse)state[1]);
    return null;
  }
}
