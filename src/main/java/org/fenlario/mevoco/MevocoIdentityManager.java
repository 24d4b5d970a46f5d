package org.fenlario.mevoco;

/**
 * The premium identity manager: it gives accounts their predefined policies.
 */
public interface MevocoIdentityManager {
}
