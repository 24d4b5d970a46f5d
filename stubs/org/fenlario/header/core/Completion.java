// Stand-in for the host's Completion: the callback of an async job without a result.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

public abstract class Completion extends AbstractCompletion {
    public Completion(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public Completion() {
    }

    public Completion(AsyncBackup[] backups) {
        super(backups);
    }

    public abstract void success();

    public abstract void fail(ErrorCode errorCode);
}
