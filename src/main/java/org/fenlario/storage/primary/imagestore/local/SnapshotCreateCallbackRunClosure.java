/*
 * An around-closure for the AsyncBackupAspect advice on SnapshotCreateCallback. Its run method
 * takes the callback from args[0] and the message reply from captured state[1], then calls
 * invokeRun.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;

public class SnapshotCreateCallbackRunClosure extends AroundClosure {
  public SnapshotCreateCallbackRunClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    SnapshotCreateCallback.invokeRun((org.fenlario.storage.primary.imagestore.local.SnapshotCreateCallback)args[0], (org.fenlario.header.message.MessageReply)state[1]);
    return null;
  }
}
