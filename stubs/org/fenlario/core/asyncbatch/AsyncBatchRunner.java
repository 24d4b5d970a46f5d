// Stand-in for the host's AsyncBatchRunner: the job of one item of a LoopAsyncBatch.
package org.fenlario.core.asyncbatch;

import org.fenlario.header.core.NoErrorCompletion;

public interface AsyncBatchRunner {
    void run(NoErrorCompletion completion);
}
