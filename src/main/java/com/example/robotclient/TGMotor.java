/*
 * Compound view that shows one light image and turns vertical drags into a three-value state. It
 * takes every touch for itself: onInterceptTouchEvent returns true, so child views never see them.
 * A drag downward sets state 1 with a green light, a drag upward sets state 2 with yellow, and
 * lifting the finger resets to 0 with red.
 */
package com.example.robotclient;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class TGMotor extends LinearLayout {
    public ImageView imgv;
    public int state = 0;
    public int startPositionX;
    public int startPositionY;
    public int nowPositionX;
    public int nowPositionY;

    public TGMotor(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and sets imgv; setstate and onTouchEvent need
     * imgv, so views built with the other constructors have none.
     */
    public TGMotor(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tgmotorlayout, this);
        imgv = findViewById(R.id.img_tgmotor);
        imgv.setImageResource(R.drawable.redlight);
    }

    public TGMotor(Context context, AttributeSet attributeSet, int def) {
        super(context, attributeSet, def);
    }


    @Override
    public void setOnContextClickListener(@Nullable OnContextClickListener l) {
        super.setOnContextClickListener(l);
    }

    /**
     * Changes only the image, not the state field; values other than 0, 1 or 2 leave the image as
     * it was.
     */
    public void setstate(int mstate) {
        if (mstate == 0) {
            imgv.setImageResource(R.drawable.redlight);
        }
        if (mstate == 1) {
            imgv.setImageResource(R.drawable.greenlight);
        }
        if (mstate == 2) {
            imgv.setImageResource(R.drawable.yellowlight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:

                startPositionY = (int) motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                nowPositionY = (int) motionEvent.getY();
                // Screen Y grows downward, so starting at y=100 and moving to 130 gives +30 and
                // state 1, moving to 90 gives -10 and state 2, and staying at 100 keeps the
                // previous state.
                if ((nowPositionY - startPositionY) > 0) {
                    state = 1;
                    imgv.setImageResource(R.drawable.greenlight);
                } else if (nowPositionY - startPositionY < 0) {
                    state = 2;
                    imgv.setImageResource(R.drawable.yellowlight);
                }
                break;
            case MotionEvent.ACTION_UP:
                state = 0;
                imgv.setImageResource(R.drawable.redlight);
                break;
        }
        return true;
    }


}
