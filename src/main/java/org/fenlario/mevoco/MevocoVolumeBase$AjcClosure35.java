/*
 * Packs a call that resizes a data volume on MevocoVolumeBase into an AspectJ AroundClosure, so an
 * around advice can start it through proceed.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.APIResizeDataVolumeMsg;

public class MevocoVolumeBase$AjcClosure35 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure35(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // State slots 0 to 2 must hold the volume base, the message and the join point; a wrong type
    // in any slot throws ClassCastException.
    MevocoVolumeBase.handle_aroundBody34((MevocoVolumeBase)state[0], (APIResizeDataVolumeMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
