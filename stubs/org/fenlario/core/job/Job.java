// Stand-in for the host's job run by the job queue.
package org.fenlario.core.job;

import org.fenlario.header.core.ReturnValueCompletion;

public interface Job {
    void run(ReturnValueCompletion<Object> completion);
}
