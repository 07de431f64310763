package com.prinevel.matchthebirds;

import android.os.Bundle;

import com.brivora.D25Main;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity, as a Cocos2d-x game writes it: it starts D25 when created and shuts it
 * down when destroyed.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate, so D25 is handed an activity the engine has already set up.
        D25Main.initialize(this);
    }

    @Override
    protected void onDestroy() {
        // D25 shuts down before super.onDestroy, while the activity is still whole.
        D25Main.destroy();
        super.onDestroy();
    }
}
