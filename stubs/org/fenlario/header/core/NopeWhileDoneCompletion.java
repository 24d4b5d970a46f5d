// Stand-in for the host's NopeWhileDoneCompletion: the end of a While that nobody waits for.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCodeList;

public class NopeWhileDoneCompletion extends WhileDoneCompletion {
    public NopeWhileDoneCompletion() {
    }

    public NopeWhileDoneCompletion(AsyncBackup[] backups) {
        super(backups);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
    }
}
