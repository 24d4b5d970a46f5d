/*
 * Passes a TakeVolumesSnapshotOnKvmMsg to MevocoHostBase.handle_aroundBody32. It reads the host
 * base, message and join point from saved state at indexes 0, 1 and 2, not from run's arguments.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;

public class MevocoHostBase$AjcClosure33
  extends AroundClosure
{
  public MevocoHostBase$AjcClosure33(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MevocoHostBase.handle_aroundBody32((MevocoHostBase)state[0], (TakeVolumesSnapshotOnKvmMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
