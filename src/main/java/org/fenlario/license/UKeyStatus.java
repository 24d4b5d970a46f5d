package org.fenlario.license;

/**
 * States a UKey license record can be in: Ready, Missing or Fault.
 */
public enum UKeyStatus {
    Ready,
    Missing,
    Fault}
