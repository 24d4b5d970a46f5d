// Stand-in for the host's CascadeAddOnExtensionPoint: gives an extra cascade extension for a kind of
// resource (or null), run after that resource's own cascade.
package org.fenlario.core.cascade;

public interface CascadeAddOnExtensionPoint {
    CascadeExtensionPoint cascadeAddOn(String resourceName);
}
