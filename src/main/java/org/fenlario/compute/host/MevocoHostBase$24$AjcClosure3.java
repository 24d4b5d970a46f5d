package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs MevocoHostBase$24's success body with the callback and the stored password response.
 */
public class MevocoHostBase$24$AjcClosure3
  extends AroundClosure
{
  public MevocoHostBase$24$AjcClosure3(Object[] os)
  {
    super(os);
  }

  public Object run(Object[] os)
  {
    Object[] state = this.state;
    MevocoHostBase$24.success_aroundBody2((MevocoHostBase$24)os[0], (MevocoKVMAgentCommands.ChangeVmPasswordResponse)state[1]);
    return null;
  }
}
