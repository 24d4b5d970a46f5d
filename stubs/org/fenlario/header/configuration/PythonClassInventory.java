// Stand-in for the host's marker of inventories exported to the Python SDK.
package org.fenlario.header.configuration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PythonClassInventory {
}
