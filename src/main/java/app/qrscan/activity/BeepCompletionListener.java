/*
 * Rewinds the beep player to its beginning whenever a playback ends, so the next start() plays the
 * whole sound again.
 */
package app.qrscan.activity;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

    final QrScanActivity activity;

    BeepCompletionListener(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
