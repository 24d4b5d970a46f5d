/*
 * Closure whose run calls MevocoHostBase$21.success_aroundBody2 with the callback from the run
 * argument and the volume response held in its state.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostBase$21$AjcClosure3
  extends AroundClosure
{
  public MevocoHostBase$21$AjcClosure3(Object[] os)
  {
    super(os);
  }
  
  public Object run(Object[] os)
  {
    Object[] state = this.state;
    MevocoHostBase$21.success_aroundBody2((MevocoHostBase$21)os[0], (MevocoKVMAgentCommands.VolumeAgentResponse)state[1]);
    return null;
  }
}
