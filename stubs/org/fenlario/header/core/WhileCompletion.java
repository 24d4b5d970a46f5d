// Stand-in for the host's WhileCompletion: handed to each item of a While; the item calls done()
// once (after addError() if it failed), or allDone() to end the whole loop early.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

public interface WhileCompletion extends AsyncBackup {
    void done();

    void allDone();

    void addError(ErrorCode error);
}
