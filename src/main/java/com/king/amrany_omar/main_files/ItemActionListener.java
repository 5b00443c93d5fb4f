/*
 * Callbacks a song list raises, each carrying the adapter position of the row acted on.
 */
package com.king.amrany_omar.main_files;

public interface ItemActionListener {
    void onPlayStarted(int position);
    void onPlayStopped(int position);
    void onMoreClicked(int position);
    void onFavorited(int position);
    void onUnfavorited(int position);
}
