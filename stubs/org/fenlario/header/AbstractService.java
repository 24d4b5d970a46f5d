// Stand-in for the host's AbstractService: base of the services the bus routes messages to.
package org.fenlario.header;

public abstract class AbstractService implements Service {
}
