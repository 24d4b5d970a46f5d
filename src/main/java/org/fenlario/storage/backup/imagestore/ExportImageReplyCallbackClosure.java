/*
 * Runs the body of ExportImageReplyCallback: run passes the callback from id slot 0 and the
 * message reply from state slot 1 to run_aroundBody0.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ExportImageReplyCallbackClosure extends AroundClosure {
  public ExportImageReplyCallbackClosure(Object[] args) {
    super(args);
  }
  public java.lang.Object run(java.lang.Object[] id) {
    Object[] state = this.state;
    ExportImageReplyCallback.run_aroundBody0(((ExportImageReplyCallback)id[0]), ((MessageReply)state[1]));
    return null;
  }
}
