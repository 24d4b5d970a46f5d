/*
 * Final step of the add-hosts-from-file loop. Once the loop reports done, it sorts the collected
 * per-host results by IP, stores them in the AddHostsFromFileResult and hands that to the caller's
 * ReturnValueCompletion. done goes straight to the AsyncBackupAspect around advice, with no
 * thread-context before-advice, and the closure then calls the static body.
 */
package org.fenlario.compute.host;

import java.util.Comparator;
import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.AddHostFromFileResult;
import org.fenlario.header.host.AddHostsFromFileResult;

class MevocoHostManagerImpl$33 extends WhileDoneCompletion {
   final MevocoHostManagerImpl this$0;
   private final List results;
   private final AddHostsFromFileResult result;
   private final ReturnValueCompletion completion;

   MevocoHostManagerImpl$33(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, List results, AddHostsFromFileResult result, ReturnValueCompletion completion) {
      super(backup, backups);
      this.this$0 = impl;
      this.results = results;
      this.result = result;
      this.completion = completion;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void done(ErrorCodeList errorCodeList) {
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] state = new Object[]{this, errorCodeList};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new MevocoHostManagerImpl$33$AjcClosure1(state));
   }

   // returns the per-host results sorted by IP
   static final void done_aroundBody0(MevocoHostManagerImpl$33 doneCompletion, ErrorCodeList errorCodeList) {
      // Sorts the list in place by the natural order of getIp; Comparator.comparing throws
      // NullPointerException if any entry's IP is null.
      doneCompletion.results.sort(Comparator.comparing(AddHostFromFileResult::getIp));
      doneCompletion.result.setResults(doneCompletion.results);
      // success is called on every done, whatever errorCodeList holds; the body never reads it, so
      // per-host failures reach the caller only through each entry's error.
      doneCompletion.completion.success(doneCompletion.result);
   }
}
