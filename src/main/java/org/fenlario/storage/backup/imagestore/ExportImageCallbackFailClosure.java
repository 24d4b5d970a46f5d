package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Runs ExportImageCallback's fail body. The callback sits in id slot 0 and the error code in state
 * slot 1.
 */
public class ExportImageCallbackFailClosure extends AroundClosure {
  public ExportImageCallbackFailClosure(Object[] args) {
    super(args);
  }
  public java.lang.Object run(java.lang.Object[] id) {
    Object[] state = this.state;
    ExportImageCallback.fail_aroundBody0(((ExportImageCallback)id[0]), ((ErrorCode)state[1]));
    return null;
  }
}
