/*
 * An around-closure for the AsyncBackupAspect advice on SnapshotRollbackCallback. Its run method
 * takes the callback from args[0] and the reply from captured state[1], then calls invokeRun.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;

public class SnapshotRollbackCallbackRunClosure extends AroundClosure {
  public SnapshotRollbackCallbackRunClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    SnapshotRollbackCallback.invokeRun((org.fenlario.storage.primary.imagestore.local.SnapshotRollbackCallback)args[0], (org.fenlario.header.message.MessageReply)state[1]);
    return null;
  }
}
