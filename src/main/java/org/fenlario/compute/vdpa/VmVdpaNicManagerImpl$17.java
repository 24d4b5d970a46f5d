/*
 * WhileDoneCompletion that ignores the ErrorCodeList it receives and always calls success() on the
 * wrapped completion. Unlike VmVdpaNicManagerImpl$16, it runs directly, with no thread-context or
 * around advice.
 */
package org.fenlario.compute.vdpa;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class VmVdpaNicManagerImpl$17 extends WhileDoneCompletion {
    VmVdpaNicManagerImpl$17(VmVdpaNicManagerImpl manager, AsyncBackup one, AsyncBackup[] others, Completion completion) {
        super(one, others);
        this.manager = manager;
        this.completion = completion;
    }

    final VmVdpaNicManagerImpl manager;
    private final Completion completion;

    @Override
    public void done(ErrorCodeList errorCodeList) {
        completion.success();
    }
}
