package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

/**
 * Runs DownloadImageTask.run_aroundBody2. The task sits in id slot 0 and the sync task chain in
 * state slot 1.
 */
public class DownloadImageTaskRunCompletionClosure extends AroundClosure {
  public DownloadImageTaskRunCompletionClosure(Object[] args) {
    super(args);
  }
  public java.lang.Object run(java.lang.Object[] id) {
    Object[] state = this.state;
    DownloadImageTask.run_aroundBody2(((DownloadImageTask)id[0]), ((SyncTaskChain)state[1]));
    return null;
  }
}
