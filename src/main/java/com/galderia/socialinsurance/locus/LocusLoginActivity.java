/*
 * An activity whose creation runs only the base activity's setup; it adds no layout or behaviour
 * of its own.
 */
package com.galderia.socialinsurance.locus;

import android.os.Bundle;

import com.galderia.socialinsurance.activity.BaseActivity;

public class LocusLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
