/*
 * Innermost success step: run passes the completion from id slot 0 and the download result from
 * state slot 1 to success_aroundBody0, which fills and sends the reply.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class DownloadImageCompletionSuccessReplyClosure extends AroundClosure {
  public DownloadImageCompletionSuccessReplyClosure(Object[] args) {
    super(args);
  }
  public java.lang.Object run(java.lang.Object[] id) {
    Object[] state = this.state;
    DownloadImageCompletion.success_aroundBody0(((DownloadImageCompletion)id[0]), ((ImageStoreBackupStorage.DownloadResult)state[1]));
    return null;
  }
}
