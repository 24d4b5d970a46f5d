/*
 * An around-closure for the outer success advice on CommitVolumeCompletion. Its run method takes
 * the completion from args[0] and the commit reply from captured state[1], then calls
 * invokeSuccessSingleCall to apply the single-call advice, and it returns null.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;

public class CommitVolumeCompletionSuccessClosure extends AroundClosure {
  public CommitVolumeCompletionSuccessClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    CommitVolumeCompletion.invokeSuccessSingleCall((org.fenlario.storage.primary.imagestore.local.CommitVolumeCompletion)args[0], (org.fenlario.storage.primary.imagestore.local.LocalStorageImageStoreKvmBackend.CommitVolumeAsImageRsp)state[1]);
    return null;
  }
}
