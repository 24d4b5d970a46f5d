/*
 * Packs the primary-storage QoS set call on MevocoVolumeBase into an AspectJ AroundClosure, run
 * when the advice proceeds.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.volume.SetVolumeQosMsg;

public class MevocoVolumeBase$AjcClosure45 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure45(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // Slots 0 to 3 hold the receiver, the SetVolumeQosMsg, the Completion and the join point; the
    // Completion carries the outcome, as run always returns null.
    MevocoVolumeBase.setVolumeQosOnPrimaryStorage_aroundBody44((MevocoVolumeBase)state[0], (SetVolumeQosMsg)state[1], (Completion)state[2], (JoinPoint)state[3]);
    return null;
  }
}
