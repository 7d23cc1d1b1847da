package com.github.skydoves;

import android.view.View;

// Stand-in for ElasticViews' ElasticAction: the view shrinks to the given scale and springs back.
public class ElasticAction {

    public static void doAction(View view, int duration, float scaleX, float scaleY) {
        view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration / 2)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(duration / 2));
    }
}
