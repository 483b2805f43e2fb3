/*
 * A LinearLayout that takes its children from R.layout.dialoglayout, so the same input layout can
 * be placed from XML or created in code.
 */
package com.example.robotclient;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class DoubleInputView extends LinearLayout {
    /**
     * Each constructor inflates R.layout.dialoglayout into this view.
     */
    public DoubleInputView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views directly as children of this
        // layout.
        inflater.inflate(R.layout.dialoglayout,this);
    }

    public DoubleInputView(Context context, AttributeSet attrs){
        super(context,attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dialoglayout,this);
    }
    public DoubleInputView(Context context){
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dialoglayout,this);
    }

}
