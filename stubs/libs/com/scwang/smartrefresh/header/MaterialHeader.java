// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which can't be had here; written from the app's calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.widget.ProgressBar;

/** The spinner shown at the top while refreshing. */
public class MaterialHeader extends ProgressBar {
    public MaterialHeader(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
