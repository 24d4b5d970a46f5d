/*
 * Component type with no members of its own.
 */
package org.fenlario.mevoco;

import org.fenlario.header.Component;

public interface MevocoManager extends Component {
}
