/*
 * Packs the call behind access$12 on MevocoVolumeBase into an AspectJ AroundClosure, carrying an
 * iterator, a VolumeSnapshotInventory and a Completion.
 */
package org.fenlario.mevoco;

import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;

public class MevocoVolumeBase$AjcClosure73 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure73(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // The raw Iterator in slot 1 is the caller's own object, so the callee's advances move the
    // shared position; the inventory and Completion follow in slots 2 and 3.
    MevocoVolumeBase.access$12_aroundBody72((MevocoVolumeBase)state[0], (Iterator)state[1], (VolumeSnapshotInventory)state[2], (Completion)state[3], (JoinPoint)state[4]);
    return null;
  }
}
