/*
 * Displays the activity_info_tps layout; no views are bound and no input is handled.
 */
package com.example.p01;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Info_Tps extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_tps);
    }
}
