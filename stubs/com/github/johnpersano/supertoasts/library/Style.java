// Stand-in for SuperToasts 2.x (com.github.johnpersano.supertoasts.library.Style); the registry
// serves only 1.3.4, whose API lives in another package.
package com.github.johnpersano.supertoasts.library;

/**
 * Look of a toast; the stand-in keeps the defaults.
 */
public class Style {
}
