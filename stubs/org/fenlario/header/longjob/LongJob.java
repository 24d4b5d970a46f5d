// Stand-in for the host's long job interface.
package org.fenlario.header.longjob;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.APIEvent;

public interface LongJob {
    void start(LongJobVO job, ReturnValueCompletion<APIEvent> completion);
}
