/*
 * Packs the QoS delete call on MevocoVolumeBase into an AspectJ AroundClosure, keeping the
 * message, a ReturnValueCompletion and the join point in state.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.volume.APIDeleteVolumeQosMsg;

public class MevocoVolumeBase$AjcClosure43 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure43(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // Run always returns null, so the completion in slot 2 is the only path back to the caller;
    // the casts depend on the fixed slot order 0 to 3.
    MevocoVolumeBase.deleteVolumeQos_aroundBody42((MevocoVolumeBase)state[0], (APIDeleteVolumeQosMsg)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);
    return null;
  }
}
