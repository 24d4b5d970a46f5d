// Stand-in for the host's NopeCompletion: a completion whose outcome nobody waits for.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

public class NopeCompletion extends Completion {
    public NopeCompletion() {
    }

    public NopeCompletion(AsyncBackup[] backups) {
        super(backups);
    }

    @Override
    public void success() {
    }

    @Override
    public void fail(ErrorCode errorCode) {
    }
}
