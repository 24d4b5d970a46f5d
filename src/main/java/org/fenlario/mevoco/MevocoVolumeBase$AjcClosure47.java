/*
 * Packs the KVM QoS set call on MevocoVolumeBase into an AspectJ AroundClosure, which takes an
 * extra String argument.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.volume.SetVolumeQosMsg;

public class MevocoVolumeBase$AjcClosure47 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure47(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // The String sits in slot 2, between the message and the Completion, so state needs five
    // entries; a shorter array throws ArrayIndexOutOfBoundsException.
    MevocoVolumeBase.setVolumeQosOnKvm_aroundBody46((MevocoVolumeBase)state[0], (SetVolumeQosMsg)state[1], (String)state[2], (Completion)state[3], (JoinPoint)state[4]);
    return null;
  }
}
