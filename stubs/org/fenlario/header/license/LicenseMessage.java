// Stand-in for the host's marker of license API messages (the host's capacity checks let them through).
package org.fenlario.header.license;

public interface LicenseMessage {
}
