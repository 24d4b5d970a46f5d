// Stand-in for the host's ReturnValueCompletion: the callback of an async job with a result.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

public abstract class ReturnValueCompletion<T> extends AbstractCompletion {
    public ReturnValueCompletion(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public ReturnValueCompletion() {
    }

    public ReturnValueCompletion(AsyncBackup[] backups) {
        super(backups);
    }

    public abstract void success(T returnValue);

    public abstract void fail(ErrorCode errorCode);
}
