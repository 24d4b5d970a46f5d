/*
 * A Completion that answers a SetImageStoreQuotaMsg directly, with no aspect layers. Success sends
 * the reply as it is, while failure first records the error on it. Both paths then call
 * chain.next() after replying.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class ImageStoreBackupStorage$21$1
  extends Completion
{
  final ImageStoreBackupStorage$21 callback;
  private final SetImageStoreQuotaMsg msg;
  private final SetImageStoreQuotaReply reply;
  private final SyncTaskChain chain;
  
  ImageStoreBackupStorage$21$1(ImageStoreBackupStorage$21 callback, AsyncBackup backup, AsyncBackup[] backups, SetImageStoreQuotaMsg msg, SetImageStoreQuotaReply reply, SyncTaskChain chain)
  {
    super(backup, backups);
    this.callback = callback;
    this.msg = msg;
    this.reply = reply;
    this.chain = chain;
  }
  
  public void success()
  {
    callback.storage.bus.reply(msg, reply);
    chain.next();
  }
  
  public void fail(ErrorCode errorCode)
  {
    // Set before replying, so the error is part of the sent reply.
    reply.setError(errorCode);
    callback.storage.bus.reply(msg, reply);
    chain.next();
  }
}
