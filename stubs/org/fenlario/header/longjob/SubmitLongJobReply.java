// Stand-in for the host's reply to a long job submission.
package org.fenlario.header.longjob;

import org.fenlario.header.message.MessageReply;

public class SubmitLongJobReply extends MessageReply {
}
