/*
 * Shows a full-screen guide image with a play button that appears two seconds after the activity
 * is created. Tapping the button finishes this activity and opens MainAmongUS without a transition
 * animation. The screen is built in code on top of the billing setup in BaseActivity's onCreate,
 * which must run first through super.
 */
package com.cymenia.guidewolfmen32;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GuideGame extends BaseActivity {

    FrameLayout screenMain;
    Context mContext;

    ImageView bgSplash;
    Button btn_play;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(this);

        // The Handler is created on the main thread, so the runnable runs there and can change the
        // view. It relies on initView having created btn_play.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_play.setVisibility(View.VISIBLE);
            }
        },2000);

    }

    private void initView(Context context) {
        try {

         /*
                root view
          */
            screenMain = new FrameLayout(context);
            ViewGroup.LayoutParams paramsRoot = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            screenMain.setLayoutParams(paramsRoot);
         /*
                ImageView
          */
            bgSplash = new ImageView(context);
            FrameLayout.LayoutParams paramsbgSplash = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            bgSplash.setLayoutParams(paramsbgSplash);
            Drawable drawbgSplash = Utils.assetDrawable(this, "guide/bg_guide.png");
            bgSplash.setBackground(drawbgSplash);
            screenMain.addView(bgSplash);

            /*
                btn_play
             */
            btn_play = new Button(context);
            // Anchored to the bottom-right corner and kept 45dp from the right edge and 70dp from
            // the bottom by the margins set next.
            FrameLayout.LayoutParams parambtn_play = new FrameLayout.LayoutParams(Utils.dpToPx(context,160), Utils.dpToPx(context,40), Gravity.BOTTOM|Gravity.RIGHT);
            parambtn_play.setMargins(0,0, Utils.dpToPx(context,45), Utils.dpToPx(context,70));
            btn_play.setLayoutParams(parambtn_play);
            Drawable drawbtn_play = Utils.assetDrawable(this, "guide/btn_play.png");
            btn_play.setBackground(drawbtn_play);
            btn_play.setGravity(Gravity.RIGHT);
            // Stays GONE until the delayed runnable in onCreate makes it visible, so it cannot be
            // tapped during the first two seconds.
            btn_play.setVisibility(View.GONE);
            btn_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextActivity();
                }
            });
            screenMain.addView(btn_play);
            setContentView(screenMain);
        }catch (Exception e){

        }
    }
    private void nextActivity() {
        try{
            // finish only marks this activity for removal, and the intent is still started
            // afterwards. The guide therefore leaves the back stack, and pressing back from
            // MainAmongUS does not return here.
            finish();
            Intent intent = new Intent(GuideGame.this, MainAmongUS.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }catch (Exception e){}

    }
}
