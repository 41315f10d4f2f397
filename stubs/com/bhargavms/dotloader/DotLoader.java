package com.bhargavms.dotloader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the DotLoader view of com.bhargavms.dotloader (not served here): a plain View. */
public class DotLoader extends View {
    public DotLoader(Context context) {
        super(context);
    }

    public DotLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
