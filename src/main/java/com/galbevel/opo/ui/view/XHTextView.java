/*
 * A TextView whose setText(String) plays one animation, swaps the text when it ends, then plays a
 * second animation. Only calls whose argument is statically a String take this path;
 * setText(CharSequence) and the other overloads set the text at once.
 */
package com.galbevel.opo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.galbevel.opo.R;

public class XHTextView extends TextView{

	private Context mContext;

	public XHTextView(Context context) {
		super(context);
		this.mContext = context;
	}

    public XHTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

	public XHTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
	}

    public void setText(final String text) {
        Animation anim = AnimationUtils.loadAnimation(this.mContext, R.anim.anim_to0);
        anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {}

			@Override
			public void onAnimationRepeat(Animation arg0) {}

			@Override
			public void onAnimationEnd(Animation arg0) {
				changeText(text);
				Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_to1);
				startAnimation(anim);
			}
        	
        });
        startAnimation(anim);
    }

    private void changeText(String text) {
        // Calling super reaches TextView's plain setter. Calling setText here would pick the
        // animated String overload again and loop.
        super.setText(text);
    }

}
