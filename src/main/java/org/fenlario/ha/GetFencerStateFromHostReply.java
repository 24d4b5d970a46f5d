/*
 * Empty reply subclass that carries only the inherited reply state.
 */
package org.fenlario.ha;

import org.fenlario.header.message.MessageReply;

public class GetFencerStateFromHostReply extends MessageReply {

}
