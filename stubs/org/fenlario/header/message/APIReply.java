// Stand-in for the host's APIReply: the reply to a synchronous API message.
package org.fenlario.header.message;

public class APIReply extends MessageReply {
}
