/*
 * Runs MevocoHostBase.handle_aroundBody36 for a ResizeVolumeOnKvmMsg. The host base, message and
 * join point are read from saved state indexes 0 to 2, and null is returned.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.host.ResizeVolumeOnKvmMsg;

public class MevocoHostBase$AjcClosure37
  extends AroundClosure
{
  public MevocoHostBase$AjcClosure37(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody36((MevocoHostBase)state[0], (ResizeVolumeOnKvmMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
