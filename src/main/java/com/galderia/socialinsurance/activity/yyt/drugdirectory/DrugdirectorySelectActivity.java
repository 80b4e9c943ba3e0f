/*
 * Displays the drug-directory selection layout and does nothing beyond inflating it in onCreate.
 */
package com.galderia.socialinsurance.activity.yyt.drugdirectory;

import android.os.Bundle;

import com.galderia.socialinsurance.activity.BaseActivity;
import com.zendeza.syx.socialinsurance.R;

public class DrugdirectorySelectActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yyt_drugdirectoryselect_activity);
    }
}
