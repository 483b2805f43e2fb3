/*
 * Checks the login screen against the single account kept in default shared preferences under the
 * keys usrname and password. The register helper fills the Create Account dialog and presses its
 * positive button, and login fills the two fields and presses the login button, so each test reads
 * like a user session. Robolectric gives every test empty preferences, so only what a test
 * registers itself is stored.
 */
package com.example.robotclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2, 3 and 4: create the account, log in with it, see its name filled in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static SharedPreferences prefs(MainActivity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    private static AlertDialog register(MainActivity activity, String name, String password, String confirm) {
        // The dialog opened by the register button is fetched as the latest dialog Robolectric
        // saw. Its three fields are filled before the positive button is pressed, and the looper
        // is drained so any toast or dismissal has run.
        activity.findViewById(R.id.btn_registerusr).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_createusr)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_createpasword)).setText(password);
        ((EditText) dialog.findViewById(R.id.et_confirmpassword)).setText(confirm);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void login(MainActivity activity, String name, String password) {
        ((EditText) activity.findViewById(R.id.et_account)).setText(name);
        ((EditText) activity.findViewById(R.id.et_loginpassword)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void registerStoresAccount() {
        MainActivity activity = start();
        // A name with a matching password and confirmation is stored exactly as typed.
        AlertDialog dialog = register(activity, "robo", "secret", "secret");

        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Create Account", title.getText().toString());
        assertEquals("robo", prefs(activity).getString("usrname", null));
        assertEquals("secret", prefs(activity).getString("password", null));
    }

    @Test
    public void registerMistakesStoreNothing() {
        MainActivity activity = start();
        // A confirmation that differs, or an empty name, must leave the usrname key absent rather
        // than store an empty or partial account.
        register(activity, "robo", "secret", "other");
        assertFalse(prefs(activity).contains("usrname"));
        register(activity, "", "secret", "secret");
        assertFalse(prefs(activity).contains("usrname"));
    }

    @Test
    public void secondAccountIsRefused() {
        MainActivity activity = start();
        AlertDialog first = register(activity, "robo", "secret", "secret");

        // With an account stored, the register button must only toast. The latest dialog is still
        // the first one, which shows that no second dialog was opened.
        activity.findViewById(R.id.btn_registerusr).performClick();
        assertEquals("User has been created! Cann't create User", ShadowToast.getTextOfLatestToast());
        assertSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginStartsRobotScreen() {
        MainActivity activity = start();
        register(activity, "robo", "secret", "secret");
        login(activity, "robo", "secret");
        // Correct credentials start Main2Activity, read back from the intents the shadow recorded.
        assertEquals(Main2Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginMistakesToastAndStay() {
        MainActivity activity = start();
        // Each mistake has its own toast: no account yet, an empty name, then a wrong password.
        // showedToast checks that the empty-name toast appeared at any point in the test, not that
        // it was the last one. No screen may have been started.
        login(activity, "robo", "secret");
        assertEquals("Please Create User !", ShadowToast.getTextOfLatestToast());

        register(activity, "robo", "secret", "secret");
        login(activity, "", "secret");
        assertTrue(ShadowToast.showedToast("Please input account !"));
        login(activity, "robo", "wrong");
        assertEquals("Account or passord error !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedNameIsFilledInAtNextStart() {
        // Two activities in one test share the same preferences, so the second login screen should
        // fill in the name stored through the first.
        register(start(), "robo", "secret", "secret");
        assertEquals("robo", ((EditText) start().findViewById(R.id.et_account)).getText().toString());
    }
}
