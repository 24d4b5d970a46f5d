// Stand-in for the host's reply to SoftwareUpgradePackageDeployMsg.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.MessageReply;

public class SoftwareUpgradePackageDeployReply extends MessageReply {
}
