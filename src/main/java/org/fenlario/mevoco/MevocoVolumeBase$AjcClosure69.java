/*
 * Packs the call behind access$8 on MevocoVolumeBase into an AspectJ AroundClosure, carrying an
 * iterator, the overlay message and a TakeVolumesSnapshotOnKvmReply.
 */
package org.fenlario.mevoco;

import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmReply;

public class MevocoVolumeBase$AjcClosure69 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure69(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // Slots 1 to 4 are the raw Iterator, the message, the KVM reply and the Completion; the shared
    // iterator lets the callee resume the same traversal.
    MevocoVolumeBase.access$8_aroundBody68((MevocoVolumeBase)state[0], (Iterator)state[1], (CreateVolumesSnapshotOverlayInnerMsg)state[2], (TakeVolumesSnapshotOnKvmReply)state[3], (Completion)state[4], (JoinPoint)state[5]);
    return null;
  }
}
