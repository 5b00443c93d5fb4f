/*
 * Data model for a song: its id, rank, title, artist and duration, plus two flags the list adapter
 * flips, playing for the play toggle and selected for the favourite toggle. The no-argument
 * constructor, used for AppState's initial currentSong, leaves the strings null, the numbers 0 and
 * both flags false.
 */
package com.king.amrany_omar.sub_files;

public class SongModels {



    public static class Song {
        private boolean playing;
        private boolean selected;
        private String title, artist;
        public int songId;

        public Song()
        {}

        public  void setSelected(boolean selected)
        {
            this.selected = selected;

        }
        public boolean isSelected()
        {
            return selected;
        }
        public int getSongId(){
            return songId;

        }
        /**
         * Seconds, as read by the list's duration text and by PlayerService.
         */
        private long duration;
        private int rank;

        public Song(int  songId, int rank, String title, String artist, long duration) {
            this.rank = rank;
            this.title = title;
            this.artist = artist;
            this.duration = duration;
            this.songId = songId;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public boolean isPlaying() {
            return playing;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The title holds the song's file name in assets/moka.
         */
        public String getFileName() {
            return title;
        }

        public String getArtist() {
            return artist;
        }

        public long getDuration() {
            return duration;
        }

    }
}
