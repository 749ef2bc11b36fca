/*
 * Base activity that finishes itself in onCreate when the running package name differs, ignoring
 * case, from com.zennovik.bolawarna.
 */
package com.zennovik.bolawarna;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {


    private void checkPackageName(){
        String myPackage = "com.zennovik.bolawarna";
        if (!getPackageName().equalsIgnoreCase(myPackage)){

            finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPackageName();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
