package org.qtproject.qt.android.bindings;

import android.app.Activity;

/** Stand-in for Qt's activity binding (Qt's runtime is the host, not rebuilt): a plain Activity. */
public class QtActivity extends Activity {
}
