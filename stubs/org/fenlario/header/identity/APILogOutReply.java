// Stand-in for the host's reply of ending a session.
package org.fenlario.header.identity;

import org.fenlario.header.message.APIReply;

public class APILogOutReply extends APIReply {
}
