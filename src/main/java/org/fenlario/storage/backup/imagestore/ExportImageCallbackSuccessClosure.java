package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ExportImageCallback's success body. The callback sits in id slot 0 and the agent response
 * in state slot 1.
 */
public class ExportImageCallbackSuccessClosure extends AroundClosure {
  public ExportImageCallbackSuccessClosure(Object[] args) {
    super(args);
  }
  public java.lang.Object run(java.lang.Object[] id) {
    Object[] state = this.state;
    ExportImageCallback.success_aroundBody2(((ExportImageCallback)id[0]), ((ImageStoreBackupStorageCommands.ExportImageResponse)state[1]));
    return null;
  }
}
