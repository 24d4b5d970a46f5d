// Stand-in for the host's SyncTaskChain: handed to a ChainTask; the task calls next() when it is
// finished so that the next task of the same sync signature may start.
package org.fenlario.core.thread;

import org.fenlario.header.core.AsyncBackup;

public interface SyncTaskChain extends AsyncBackup {
    void next();
}
