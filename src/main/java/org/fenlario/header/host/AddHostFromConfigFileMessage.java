package org.fenlario.header.host;

/**
 * A request to add the KVM hosts that a config file lists, one a line:
 * managementIp,username,password,sshPort,clusterUuid[,name].
 */
public interface AddHostFromConfigFileMessage {
    String getHostInfo();
}
