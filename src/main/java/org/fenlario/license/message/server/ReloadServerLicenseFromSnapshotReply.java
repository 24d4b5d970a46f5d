/*
 * Empty reply type, with no fields beyond those of MessageReply.
 */
package org.fenlario.license.message.server;

import org.fenlario.header.message.MessageReply;

public class ReloadServerLicenseFromSnapshotReply extends MessageReply {
}
