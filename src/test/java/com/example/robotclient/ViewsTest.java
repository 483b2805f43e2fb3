/*
 * Builds the three custom views directly, with the application context and an empty attribute set
 * as layout inflation would, and checks each one's own behaviour. TGMotor's state and image are
 * checked while it is dragged, Joysteer's measured size and circle radius under two measure specs,
 * and DoubleInputView's input fields after either constructor.
 */
package com.example.robotclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 14 and 15: TGMotor, Joysteer and DoubleInputView, built as a layout builds them. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * An attribute set with no attributes, so each view works from its defaults.
     */
    private final AttributeSet attrs = Robolectric.buildAttributeSet().build();

    private static int imageOf(TGMotor motor) {
        return shadowOf(motor.imgv.getDrawable()).getCreatedFromResId();
    }

    private static void touch(TGMotor motor, int action, int y) {
        // The touch stays at x 10 because these tests vary only y.
        motor.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    @Test
    public void tgMotorDragShowsStateAndSetstatePicksImage() {
        TGMotor motor = new TGMotor(context, attrs);
        assertEquals(R.drawable.redlight, imageOf(motor));
        // After a press at y 20, moving down to 30 gives state 1 and the green image, and moving
        // up to 10 gives state 2 and yellow. Lifting the finger gives state 0 and red.
        touch(motor, MotionEvent.ACTION_DOWN, 20);
        touch(motor, MotionEvent.ACTION_MOVE, 30);
        assertEquals(1, motor.state);
        assertEquals(R.drawable.greenlight, imageOf(motor));
        touch(motor, MotionEvent.ACTION_MOVE, 10);
        assertEquals(2, motor.state);
        assertEquals(R.drawable.yellowlight, imageOf(motor));
        touch(motor, MotionEvent.ACTION_UP, 10);
        assertEquals(0, motor.state);
        assertEquals(R.drawable.redlight, imageOf(motor));

        // setstate changes only the image: after setstate(2) the picture is yellow while state
        // stays 0.
        motor.setstate(2);
        assertEquals(R.drawable.yellowlight, imageOf(motor));
        assertEquals(0, motor.state);
    }

    @Test
    public void joysteerMeasuresAndDraws() {
        Joysteer dial = new Joysteer(context, attrs);
        // With free width and a height of at most 60, the view measures 90 by 60 with radius 20.
        // At exactly 200 by 200, it measures 200 wide with radius 90.
        dial.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(60, MeasureSpec.AT_MOST));
        assertEquals(90, dial.getMeasuredWidth());
        assertEquals(60, dial.getMeasuredHeight());
        assertEquals(20, dial.bigcircleradius);
        dial.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        assertEquals(200, dial.getMeasuredWidth());
        assertEquals(90, dial.bigcircleradius);
        dial.layout(0, 0, 200, 200);
        // Drawing onto a bitmap-backed canvas after layout shows that drawing runs at that size
        // without throwing.
        dial.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void doubleInputViewInflatesItsLayout() {
        // Both constructors must inflate the same layout, found through the ids of its input
        // fields.
        assertNotNull(new DoubleInputView(context, attrs).findViewById(R.id.et_createusr));
        assertNotNull(new DoubleInputView(context).findViewById(R.id.et_confirmpassword));
    }
}
