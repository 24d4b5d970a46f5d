// Stand-in for the host's CheckPointAspect (records check points of long operations); the project's
// code only names the class, as the key of a logger.
package org.fenlario.core.checkpoint;

public class CheckPointAspect {
}
