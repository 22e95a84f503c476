package org.qtproject.qt.android.bindings;

import android.app.Service;

/** Stand-in for Qt's service binding (Qt's runtime is the host, not rebuilt): a plain Service. */
public abstract class QtService extends Service {
}
