/*
 * Packs a call that resizes a root volume on MevocoVolumeBase into an AspectJ AroundClosure, so an
 * around advice can start it through proceed.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.APIResizeRootVolumeMsg;

public class MevocoVolumeBase$AjcClosure37 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure37(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // The call reads the instance, message and join point from state slots 0 to 2, in that order;
    // run always returns null.
    MevocoVolumeBase.handle_aroundBody36((MevocoVolumeBase)state[0], (APIResizeRootVolumeMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
