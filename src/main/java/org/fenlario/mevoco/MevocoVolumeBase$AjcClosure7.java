/*
 * Packs a handler call for APIValidateVolumeSnapshotChainMsg on MevocoVolumeBase into an AspectJ
 * AroundClosure, run when the advice proceeds.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.APIValidateVolumeSnapshotChainMsg;

public class MevocoVolumeBase$AjcClosure7 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure7(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // State must hold the volume base, the validation message and the join point in slots 0 to 2;
    // any other type throws ClassCastException.
    MevocoVolumeBase.handle_aroundBody6((MevocoVolumeBase)state[0], (APIValidateVolumeSnapshotChainMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
