package com.example.robotclient;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class DoubleInputView extends View {
    /**
     * Only the other two constructors inflate R.layout.dialoglayout. This one just builds a plain
     * View.
     */
    public DoubleInputView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
    }

    public DoubleInputView(Context context, AttributeSet attrs){
        super(context,attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the result is not attached to this view.
        inflater.inflate(R.layout.dialoglayout,null);
    }
    public DoubleInputView(Context context){
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dialoglayout,null);
    }

}
