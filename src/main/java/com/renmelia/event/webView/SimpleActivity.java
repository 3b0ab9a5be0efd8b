/*
 * Only shows the activity_simple layout; it holds no state or logic.
 */
package com.renmelia.event.webView;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renmelia.eventsmain.R;

public class SimpleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
    }
}
