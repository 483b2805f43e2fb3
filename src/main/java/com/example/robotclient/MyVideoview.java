package com.example.robotclient;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The robot screen's video view; activity_main2 inflates it and Main2Activity plays the stream in it.
 */
public class MyVideoview extends VideoView {

    public MyVideoview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
