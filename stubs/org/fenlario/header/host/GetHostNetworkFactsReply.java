// Stand-in for the host's reply with a host's network facts.
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class GetHostNetworkFactsReply extends MessageReply {
}
