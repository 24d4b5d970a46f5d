// Stand-in for the host's APISyncCallMessage: an API message answered with an APIReply (read-only calls).
package org.fenlario.header.message;

public abstract class APISyncCallMessage extends APIMessage {
}
