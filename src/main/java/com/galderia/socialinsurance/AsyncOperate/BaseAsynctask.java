package com.galderia.socialinsurance.AsyncOperate;

import android.os.AsyncTask;

/**
 * Common base of the app's background tasks. Parameters, progress values and results are plain
 * Objects; each task casts them and reports to its Handler.
 */
public abstract class BaseAsynctask extends AsyncTask<Object, Object, Object> {

}
