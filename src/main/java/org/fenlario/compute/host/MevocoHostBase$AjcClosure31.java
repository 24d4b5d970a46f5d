/*
 * Runs MevocoHostBase.handle_aroundBody30 for a BlockStreamVolumeMsg. The host base, message and
 * join point come from saved state indexes 0 to 2, and run always returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.BlockStreamVolumeMsg;

public class MevocoHostBase$AjcClosure31
  extends AroundClosure
{
  public MevocoHostBase$AjcClosure31(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody30((MevocoHostBase)state[0], (BlockStreamVolumeMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
