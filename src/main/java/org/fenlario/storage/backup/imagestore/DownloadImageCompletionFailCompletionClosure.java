/*
 * Outer failure step for DownloadImageCompletion: run hands the completion from id slot 0 and the
 * error code from state slot 1 to fail_aroundBody6, returning null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DownloadImageCompletionFailCompletionClosure extends AroundClosure {
  public DownloadImageCompletionFailCompletionClosure(Object[] args) {
    super(args);
  }
  public java.lang.Object run(java.lang.Object[] id) {
    Object[] state = this.state;
    DownloadImageCompletion.fail_aroundBody6(((DownloadImageCompletion)id[0]), ((ErrorCode)state[1]));
    return null;
  }
}
