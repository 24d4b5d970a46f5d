/*
 * Packs the call behind access$4 on MevocoVolumeBase, which takes a generic Message, a VolumeVO
 * and a ReturnValueCompletion, into an AspectJ AroundClosure.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.Message;
import org.fenlario.header.volume.VolumeVO;

public class MevocoVolumeBase$AjcClosure61 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure61(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // Slot 1 is cast only to the Message type, so any message subtype passes; the VolumeVO is slot
    // 2 and the completion slot 3, before the join point.
    MevocoVolumeBase.access$4_aroundBody60((MevocoVolumeBase)state[0], (Message)state[1], (VolumeVO)state[2], (ReturnValueCompletion)state[3], (JoinPoint)state[4]);
    return null;
  }
}
