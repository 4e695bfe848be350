/*
 * Callback for a favourite tap on a word row, carrying its letter id, word id and row position.
 */
package org.soldalio.dictionary.fragment.dictionary.listener;

public interface OnFavoriteListener {

    void onFavoriteClick(long letterId, long wordId, int position);
}
