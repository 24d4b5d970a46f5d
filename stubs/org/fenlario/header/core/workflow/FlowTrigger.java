// Stand-in for the host's FlowTrigger: how a running flow step tells its chain that it finished
// (next) or failed (fail).
package org.fenlario.header.core.workflow;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;

public interface FlowTrigger extends AsyncBackup {
    void fail(ErrorCode errorCode);

    void next();

    void rollback();
}
