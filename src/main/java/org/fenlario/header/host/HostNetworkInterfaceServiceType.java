package org.fenlario.header.host;

/**
 * The kinds of traffic that an interface or bonding of a host (or one VLAN of it) carries.
 */
public enum HostNetworkInterfaceServiceType {
    ManagementNetwork,
    TenantNetwork,
    StorageNetwork,
    BackupNetwork,
    MigrationNetwork
}
