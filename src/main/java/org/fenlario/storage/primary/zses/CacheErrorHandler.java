/*
 * Ends the cache-download chain on failure by passing the chain's error code straight to the job's
 * completion. Rollback of earlier steps, such as returning reserved capacity, is left to those
 * steps.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class CacheErrorHandler extends FlowErrorHandler {
    private final ReturnValueCompletion completion;
    final CacheDownloadFlow outer;

    CacheErrorHandler(CacheDownloadFlow outer, ReturnValueCompletion completion) {
        super(completion);
        this.outer = outer;
        this.completion = completion;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        completion.fail(errCode);
    }
}
