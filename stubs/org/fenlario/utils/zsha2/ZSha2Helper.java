// Stand-in for the host's ZSha2Helper: facts about a two-node management-node HA setup. This
// stand-in reads them from settings: system properties mn.ha.peer (the peer node's address) and
// mn.ha.dbvip (the database virtual IP); with no peer set, the node runs alone.
package org.fenlario.utils.zsha2;

import java.net.InetAddress;

public class ZSha2Helper {
    public static class ZSha2Info {
        private final String peerip;
        private final String dbvip;

        ZSha2Info(String peerip, String dbvip) {
            this.peerip = peerip;
            this.dbvip = dbvip;
        }

        public String getPeerip() {
            return peerip;
        }

        public String getDbvip() {
            return dbvip;
        }
    }

    public static boolean isMNHaEnvironment() {
        String peer = System.getProperty("mn.ha.peer");
        return peer != null && !peer.isEmpty();
    }

    public static ZSha2Info getInfo(boolean checkPeer) {
        ZSha2Info info = new ZSha2Info(System.getProperty("mn.ha.peer"), System.getProperty("mn.ha.dbvip"));
        if (checkPeer && !checkConnectivityOfPeerNode()) {
            throw new org.fenlario.header.exception.CloudRuntimeException("the peer management node is unreachable");
        }
        return info;
    }

    public static boolean checkConnectivityOfPeerNode() {
        if (!isMNHaEnvironment()) {
            return false;
        }
        try {
            return InetAddress.getByName(System.getProperty("mn.ha.peer")).isReachable(2000);
        } catch (Exception e) {
            return false;
        }
    }
}
