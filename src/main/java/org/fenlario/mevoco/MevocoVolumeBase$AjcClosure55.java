/*
 * Packs the host QoS lookup call on MevocoVolumeBase into an AspectJ AroundClosure; no message is
 * involved, only a completion.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class MevocoVolumeBase$AjcClosure55 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure55(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // Slot 1 is the ReturnValueCompletion, so state has three entries; the looked-up value can
    // only come back through it, as run returns null.
    MevocoVolumeBase.getVolumeQosFromHost_aroundBody54((MevocoVolumeBase)state[0], (ReturnValueCompletion)state[1], (JoinPoint)state[2]);
    return null;
  }
}
