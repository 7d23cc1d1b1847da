package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

// Stand-in for iFlytek SpeechSynthesizer: no audio; speaking a text reports begin and completion
// on the main thread.
public class SpeechSynthesizer {
    private final Handler main = new Handler(Looper.getMainLooper());

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) synthesizer.main.post(() -> listener.onInit(0));
        return synthesizer;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        Log.i("SpeechSynthesizer", text);
        main.post(() -> {
            listener.onSpeakBegin();
            listener.onCompleted(null);
        });
        return 0;
    }
}
