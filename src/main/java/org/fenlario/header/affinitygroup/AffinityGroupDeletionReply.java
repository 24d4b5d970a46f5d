/*
 * Empty reply to an affinity group deletion; its fields come from MessageReply.
 */
package org.fenlario.header.affinitygroup;

import org.fenlario.header.message.MessageReply;

public class AffinityGroupDeletionReply extends MessageReply {
}
