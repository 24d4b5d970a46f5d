/*
 * Empty reply to AddVmFencerRuleToHostMsg; the only signal it carries is success or an error.
 */
package org.fenlario.ha;

import org.fenlario.header.message.MessageReply;

public class AddVmFencerRuleToHostReply extends MessageReply {
}
