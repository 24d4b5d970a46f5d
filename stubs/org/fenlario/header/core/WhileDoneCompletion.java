// Stand-in for the host's WhileDoneCompletion: called once when every item of a While has finished,
// with the errors the items added.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCodeList;

public abstract class WhileDoneCompletion extends AbstractCompletion {
    public WhileDoneCompletion(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public WhileDoneCompletion() {
    }

    public WhileDoneCompletion(AsyncBackup[] backups) {
        super(backups);
    }

    public abstract void done(ErrorCodeList errorCodeList);
}
