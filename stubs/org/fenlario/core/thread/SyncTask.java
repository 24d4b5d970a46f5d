// Stand-in for the host's SyncTask: a job of ThreadFacade.syncSubmit returning a value; jobs of one
// sync signature run at most getSyncLevel() at a time.
package org.fenlario.core.thread;

import java.util.concurrent.Callable;

import org.fenlario.header.HasThreadContext;
import org.fenlario.header.PassMaskWords;

public interface SyncTask<T> extends Callable<T>, HasThreadContext, PassMaskWords {
    String getSyncSignature();

    int getSyncLevel();

    String getName();
}
