/*
 * Another ImageView subclass carrying a public state field, initially 0; every constructor and
 * setOnClickListener only pass through to ImageView.
 */
package com.example.robotclient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class jacklight extends ImageView {

    public int state=0;

    public jacklight(Context context) {
        super(context);
    }

    public jacklight(Context context, AttributeSet att) {
        super(context, att);
    }

    public jacklight(Context context, AttributeSet atts, int def) {

        super(context, atts, def);
    }



    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);

    }
}
