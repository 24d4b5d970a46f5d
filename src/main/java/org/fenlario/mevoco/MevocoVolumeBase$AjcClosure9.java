/*
 * Packs a handler call for InstantiateRootVolumeForRecoveryMsg on MevocoVolumeBase into an AspectJ
 * AroundClosure, run when the advice proceeds.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.InstantiateRootVolumeForRecoveryMsg;

public class MevocoVolumeBase$AjcClosure9 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure9(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // Slots 0 to 2 must be the volume base, the recovery message and the join point; any result of
    // the call is dropped and run returns null.
    MevocoVolumeBase.handle_aroundBody8((MevocoVolumeBase)state[0], (InstantiateRootVolumeForRecoveryMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}
