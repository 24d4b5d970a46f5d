// Stand-in for the host's FlowRollback: how a flow step tells its chain that its rollback finished;
// it also gives the error that made the chain roll back.
package org.fenlario.header.core.workflow;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;

public interface FlowRollback extends AsyncBackup {
    void rollback();

    ErrorCode getErrorCode();
}
