package org.fenlario.ipsec;

/**
 * Commands posted to the virtual router agent that serves the VIP of an IPsec connection.
 */
public class IPsecAgentCommands {
    public static final String CREATE_IPSEC_CONNECTION_PATH = "/createipsecconnection";
    public static final String DELETE_IPSEC_CONNECTION_PATH = "/deleteipsecconnection";

    public static class IPsecConnectionCmd {
        public String uuid;
        public String vipIp;
        public String peerAddress;
        public String authKey;
    }
}
