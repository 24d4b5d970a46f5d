package org.fenlario.license.header.server;

/**
 * Three type values that classify an authorized node.
 */
public enum AuthorizedNodeType {
    Target,
    Source,
    Self,
}
