/*
 * Implemented by row holders whose background can be set to another resource id.
 */
package org.soldalio.dictionary.adapter.holder;

public interface BackgroundHolder {

  void updateBackground(int res);
}
