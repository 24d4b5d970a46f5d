/*
 * Reply message adding nothing to MessageReply.
 */
package org.fenlario.mevoco;

import org.fenlario.header.message.MessageReply;

public class RecalculateMeomoryAfterOverProvisioningChangeReply extends MessageReply {
}
