/*
 * Drives the robot screen under Robolectric and checks what a user sees and what gets logged: the
 * stream playing in the video view, taps on the flashlight and warning light, finger drags on the
 * joystick, the four reading rows and the quit dialog. Every test builds a fresh Main2Activity
 * through start. The helpers idle the main looper after each step, so posted work has run before
 * the assertions read fields or images. Images are compared by the drawable resource id they were
 * created from.
 */
package com.example.robotclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 5 to 9 and 13: the robot screen's video, lights, joystick, readings and quit. */
@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    /**
     * Builds, creates, starts and resumes the screen, then drains the main looper so anything the
     * screen posted during setup has run before a test looks at it.
     */
    private static Main2Activity start() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int imageOf(ImageView view) {
        // Robolectric records the resource id a drawable was created from, so an image can be
        // compared with an R.drawable constant instead of by pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void touch(View view, int action, int x, int y) {
        // The event is obtained with down time and event time zero and no meta state; idling
        // afterwards lets any message the view posts be handled before the caller checks it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void swipe(Main2Activity activity, int fromX, int toX) {
        // A swipe is down, move and up on the same row, y 75, so only the horizontal distance
        // differs between calls.
        touch(activity.joystick, MotionEvent.ACTION_DOWN, fromX, 75);
        touch(activity.joystick, MotionEvent.ACTION_MOVE, toX, 75);
        touch(activity.joystick, MotionEvent.ACTION_UP, toX, 75);
    }

    @Test
    public void videoPlaysStream() {
        MyVideoview video = start().videoView;
        ShadowVideoView shadow = shadowOf(video);
        assertEquals("rtsp://203.0.113.10/vod/mp4://BigBuckBunny_175k.mov", shadow.getVideoURIString());
        // ShadowVideoView tracks the last play command, so START means start was called after the
        // URI was set. The private media controller field is read by reflection because VideoView
        // gives no getter for it.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertNotNull(ReflectionHelpers.getField(video, "mMediaController"));
    }

    @Test
    public void flashlightTapToggles() {
        Main2Activity activity = start();
        activity.jklt.performClick();
        assertEquals(1, activity.jklt.state);
        assertEquals(R.drawable.flashlighton64, imageOf(activity.jklt));
        activity.jklt.performClick();
        assertEquals(0, activity.jklt.state);
        assertEquals(R.drawable.flashlightoff64, imageOf(activity.jklt));
    }

    @Test
    public void warningLightTapsCycleYellowGreenRed() {
        Main2Activity activity = start();
        // Four taps are expected to show yellow, green, red and then yellow again, so the light
        // cycles through three images.
        int[] cycle = {R.drawable.yellowlight64, R.drawable.greenlight64, R.drawable.redlight64, R.drawable.yellowlight64};
        for (int image : cycle) {
            activity.wlight.performClick();
            assertEquals(image, imageOf(activity.wlight));
        }
    }

    @Test
    public void joystickDotFollowsFingerInsidePadAndLogsDirection() {
        Main2Activity activity = start();
        Joystick joystick = activity.joystick;
        // The pad is expected to be laid out 150 pixels wide, which makes 75,75 its centre.
        assertEquals(150, joystick.getWidth());
        touch(joystick, MotionEvent.ACTION_DOWN, 75, 75);
        // A drag from the centre to 80,100 stays inside the pad, so the dot should sit exactly
        // under the finger, and ydir should read 1 for this downward move.
        touch(joystick, MotionEvent.ACTION_MOVE, 80, 100);
        assertEquals(80, joystick.circlecenter.x);
        assertEquals(100, joystick.circlecenter.y);
        assertEquals(1, joystick.ydir);
        // At 149,149 the finger is near the corner, and the dot is expected to stop at 105 on both
        // axes instead of following it.
        touch(joystick, MotionEvent.ACTION_MOVE, 149, 149);
        assertEquals(140 - 35, joystick.circlecenter.x);
        assertEquals(140 - 35, joystick.circlecenter.y);
        // The downward drag is checked by the text it logged under tag www; the later upward drag,
        // from y 75 to 40, is checked the same way against its own text.
        assertTrue(ShadowLog.getLogsForTag("www").stream().anyMatch(log -> log.msg.contains("推杆电机下")));
        touch(joystick, MotionEvent.ACTION_DOWN, 75, 75);
        touch(joystick, MotionEvent.ACTION_MOVE, 75, 40);
        touch(joystick, MotionEvent.ACTION_UP, 75, 40);
        assertTrue(ShadowLog.getLogsForTag("www").stream().anyMatch(log -> log.msg.contains("推杆电机上")));
    }

    @Test
    public void joystickSwipeSwitchesFlashlight() {
        Main2Activity activity = start();
        // A swipe from 100 to 80 turns the flashlight on, and a 3-pixel swipe from 80 to 83 leaves
        // it on. A swipe from 60 to 80 turns it off again, so the joystick changes the
        // flashlight's state field and its image together.
        swipe(activity, 100, 80);
        assertEquals(1, activity.jklt.state);
        assertEquals(R.drawable.flashlighton64, imageOf(activity.jklt));
        swipe(activity, 80, 83);
        assertEquals(1, activity.jklt.state);
        swipe(activity, 60, 80);
        assertEquals(0, activity.jklt.state);
        assertEquals(R.drawable.flashlightoff64, imageOf(activity.jklt));
    }

    @Test
    public void readingsListShowsRows() {
        RecyclerView list = start().findViewById(R.id.recyclerview);
        String[] names = {"L_V", "R_V", "L_C", "R_C"};
        // The list is expected to hold exactly four rows, named in this order, each showing 0.0
        // before any reading arrives.
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.tv_gasname)).getText().toString());
            assertEquals("0.0", ((TextView) list.getChildAt(i).findViewById(R.id.tv_gasvalue)).getText().toString());
        }
    }

    /**
     * Opens the quit dialog through the back key and checks its title, so the caller can then
     * press one of its buttons.
     */
    private static AlertDialog pressBack(Main2Activity activity) {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Notice:", title.getText().toString());
        return dialog;
    }

    @Test
    public void backAsksThenQuitsEveryScreen() {
        // A login screen is created first, so the shared activity list holds more than one screen.
        // The negative button must leave the robot screen running. After the looper is drained,
        // the positive button must have finished every screen in
        // MyActivityManager.activityArrayList.
        Robolectric.buildActivity(MainActivity.class).setup();
        Main2Activity activity = start();
        pressBack(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());

        pressBack(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity screen : MyActivityManager.activityArrayList) {
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void recreatedScreenLeavesTheList() {
        ActivityController<Main2Activity> screen = Robolectric.buildActivity(Main2Activity.class).setup();
        Main2Activity old = screen.get();
        // recreate destroys the first instance and builds a new one; the static list must drop the
        // old activity and hold the new one rather than keep a destroyed screen.
        screen.recreate();
        assertFalse(MyActivityManager.activityArrayList.contains(old));
        assertTrue(MyActivityManager.activityArrayList.contains(screen.get()));
    }
}
