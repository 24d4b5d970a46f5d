/*
 * Carries the three values that platformLicenseCapacity reads together under one lock stamp.
 */
package org.fenlario.license.compute;

import org.fenlario.license.LicenseInfo;

class Snapshot {
    boolean fromServer;
    LicenseInfo info;
    long otherUsed;
}
