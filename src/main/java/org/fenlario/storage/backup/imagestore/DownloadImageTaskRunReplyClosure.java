package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

/**
 * Runs ImageStoreBackupStorage$33.run_aroundBody0. The task sits in id slot 0 and the sync task chain in
 * state slot 1.
 */
public class DownloadImageTaskRunReplyClosure extends AroundClosure {
  public DownloadImageTaskRunReplyClosure(Object[] args) {
    super(args);
  }
  public java.lang.Object run(java.lang.Object[] id) {
    Object[] state = this.state;
    ImageStoreBackupStorage$33.run_aroundBody0(((ImageStoreBackupStorage$33)id[0]), ((SyncTaskChain)state[1]));
    return null;
  }
}
