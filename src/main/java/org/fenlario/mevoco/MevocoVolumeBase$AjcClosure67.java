/*
 * Packs the call behind access$7 on MevocoVolumeBase into an AspectJ AroundClosure; it carries an
 * iterator, the overlay message, a KVM snapshot message and a map.
 */
package org.fenlario.mevoco;

import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;

public class MevocoVolumeBase$AjcClosure67 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure67(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // State needs seven entries; the raw Iterator and Map casts check only the container type, not
    // the elements, and because the iterator itself is passed, any advance the callee makes is
    // seen by every holder of it.
    MevocoVolumeBase.access$7_aroundBody66((MevocoVolumeBase)state[0], (Iterator)state[1], (CreateVolumesSnapshotOverlayInnerMsg)state[2], (TakeVolumesSnapshotOnKvmMsg)state[3], (Map)state[4], (Completion)state[5], (JoinPoint)state[6]);
    return null;
  }
}
