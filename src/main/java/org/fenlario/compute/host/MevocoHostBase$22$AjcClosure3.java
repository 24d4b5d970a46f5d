package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs MevocoHostBase$22's success body with the callback and the stored volume response.
 */
public class MevocoHostBase$22$AjcClosure3
  extends AroundClosure
{
  public MevocoHostBase$22$AjcClosure3(Object[] os)
  {
    super(os);
  }

  public Object run(Object[] os)
  {
    Object[] state = this.state;
    MevocoHostBase$22.success_aroundBody2((MevocoHostBase$22)os[0], (MevocoKVMAgentCommands.VolumeAgentResponse)state[1]);
    return null;
  }
}
