/*
 * Shows the profile home screen as an AppCompat activity whose only setup is inflating its layout
 * on creation.
 */
package com.evdavia.icws;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ProfileHomePage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass must run first so saved state is restored before the layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_home_page);
    }
}
