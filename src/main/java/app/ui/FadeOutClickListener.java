/*
 * On a click, slides the given view up by its own height while fading it out over 200 ms, then
 * hides it.
 */
package app.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import daily.horoscope.face.view.AlreadyCheckView;

public class FadeOutClickListener implements View.OnClickListener{
        public final AlreadyCheckView view;

        public FadeOutClickListener(AlreadyCheckView view){
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            AnimationSet animationSet = new AnimationSet(true);
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                    0.0f, Animation.ABSOLUTE, -view.getHeight());              // View fade-out effect
            animationSet .addAnimation(translateAnimation);
            AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
            animationSet.addAnimation(fadeOutAnimation);
            animationSet.setDuration(200);                                     // animation duration after click
            view.startAnimation(animationSet);
            // Visibility is set right after the animation starts, not when it ends.
            view.setVisibility(View.GONE);
        }
    }
