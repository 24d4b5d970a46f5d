// Stand-in for the host's completion of one garbage collector run: done, failed (retry later) or cancelled.
package org.fenlario.core.gc;

import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;

public abstract class GCCompletion extends AbstractCompletion {
    public GCCompletion(AsyncBackup... backups) {
        super(backups);
    }

    public abstract void success();

    public abstract void fail(ErrorCode err);

    public abstract void cancel();
}
