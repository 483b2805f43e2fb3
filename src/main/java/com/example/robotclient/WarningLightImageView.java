/*
 * ImageView subclass with a public state field that this class only initializes to 0; its
 * constructors and setOnClickListener just pass through to ImageView.
 */
package com.example.robotclient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class WarningLightImageView extends ImageView {

    public int state = 0;

    public WarningLightImageView(Context context) {
        super(context);
    }

    public WarningLightImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public WarningLightImageView(Context context, AttributeSet attributeSet, int def) {
        super(context, attributeSet, def);
    }


    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);

    }


}
