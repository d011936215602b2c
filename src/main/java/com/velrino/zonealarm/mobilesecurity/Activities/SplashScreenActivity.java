/*
 * Shows the splash layout and waits for its single button; a tap opens the tutorial screen and
 * closes the splash.
 */
package com.velrino.zonealarm.mobilesecurity.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.a.d;
import android.view.View;
import android.widget.Button;

import com.velrino.zonealarm.mobilesecurity.R;

public class SplashScreenActivity extends d {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);


        Button buttonWindowAnimation = (Button)findViewById(R.id.btnWindowAnimation);

        buttonWindowAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            startActivity(new Intent(SplashScreenActivity.this,ActivityTutorial.class));
            // Called right after startActivity so the two animations apply to this launch.
            overridePendingTransition(R.anim.animation, R.anim.animation2);
                // Ending the splash keeps Back from returning to it.
                finish();
            }
        });



    }
}
