/*
 * Packs the call behind access$11 on MevocoVolumeBase into an AspectJ AroundClosure, carrying a
 * CreateVolumesSnapshotsJobStruct and a Completion.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;

public class MevocoVolumeBase$AjcClosure71 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure71(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // Slot 1 is the job struct and slot 2 the Completion, which carries the outcome because run
    // always returns null.
    MevocoVolumeBase.access$11_aroundBody70((MevocoVolumeBase)state[0], (CreateVolumesSnapshotsJobStruct)state[1], (Completion)state[2], (JoinPoint)state[3]);
    return null;
  }
}
