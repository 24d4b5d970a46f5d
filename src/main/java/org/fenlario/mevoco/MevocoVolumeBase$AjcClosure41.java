/*
 * Packs the primary-storage QoS delete call on MevocoVolumeBase into an AspectJ AroundClosure,
 * with its message, completion and join point kept in state.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.volume.APIDeleteVolumeQosMsg;

public class MevocoVolumeBase$AjcClosure41 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure41(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // Any result reaches the caller only through the ReturnValueCompletion in slot 2, since run
    // always returns null; slots 0 to 3 must keep this order.
    MevocoVolumeBase.deleteVolumeQosOnPrimaryStorage_aroundBody40((MevocoVolumeBase)state[0], (APIDeleteVolumeQosMsg)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);
    return null;
  }
}
