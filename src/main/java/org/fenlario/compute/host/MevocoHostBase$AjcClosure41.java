/*
 * Runs MevocoHostBase.handle_aroundBody40 for a GetNicQosOnKVMHostMsg. The host base, message and
 * join point come from saved state indexes 0 to 2, and run always returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.GetNicQosOnKVMHostMsg;

public class MevocoHostBase$AjcClosure41
  extends AroundClosure
{
  public MevocoHostBase$AjcClosure41(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody40((MevocoHostBase)state[0], (GetNicQosOnKVMHostMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
