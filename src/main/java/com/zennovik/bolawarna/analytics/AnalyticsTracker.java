/*
 * Turns game event codes into short tones through one ToneGenerator on the music stream at full
 * volume, held in a static instance. init must run before getInstance, which returns null until
 * then, and each init call builds a new generator.
 */
package com.zennovik.bolawarna.analytics;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Plays a short sound for a game event: 4 a ball selected, 5 a step of a move, 6 a line cleared.
 * Board calls it only while the sound setting is on.
 */
public class AnalyticsTracker {

    private static AnalyticsTracker instance;
    private ToneGenerator toneGenerator;

    private AnalyticsTracker() {
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
    }

    public static void init(Activity activity) {
        instance = new AnalyticsTracker();
    }

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public void trackEvent(int event) {
        // Any other code plays nothing. Durations are in milliseconds, with the longest, 200, for
        // a cleared line.
        switch (event) {
            case 4:
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 80);
                break;
            case 5:
                toneGenerator.startTone(ToneGenerator.TONE_PROP_ACK, 40);
                break;
            case 6:
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP2, 200);
                break;
        }
    }
}
