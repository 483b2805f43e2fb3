/*
 * Plays the robot with a ServerSocket on the loopback interface and checks the whole link. That
 * covers the network screen validating what is typed and handing ip and port back to the robot
 * screen, lines from the robot reaching the screen's handler, and the send thread writing to the
 * robot. connect opens the server first, then walks the screen flow so that the robot screen
 * connects to it. Socket threads report through the main looper, so waitFor polls while idling
 * that looper.
 */
package com.example.robotclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import MultiThread.SocketThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Jobs 10, 11 and 12: the network screen and the robot link it sets up, robot played on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class NetTest {
    /**
     * Set by connect; JUnit makes a new test object per test, so a server never carries over
     * between tests.
     */
    private ServerSocket robot;

    private static netActivity netScreen(Intent intent, String ip, String port) {
        netActivity net = Robolectric.buildActivity(netActivity.class, intent).setup().get();
        ((EditText) net.findViewById(R.id.ed_ip)).setText(ip);
        ((EditText) net.findViewById(R.id.ed_port)).setText(port);
        return net;
    }

    /** Opens the network screen from the robot screen, types 127.0.0.1 and the robot's port, and hands the result back. */
    private Main2Activity connect() throws Exception {
        // Port 0 lets the system pick a free port; the backlog is 1 and the socket is bound only
        // to loopback. The timeout makes accept fail after five seconds instead of hanging the
        // test if the client never connects.
        robot = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        robot.setSoTimeout(5000);
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        activity.btn_setnet.performClick();
        // The setup button must open netActivity for a result. The started intent is reused to
        // build that screen, so its result can be delivered against the same request.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(netActivity.class.getName(), started.intent.getComponent().getClassName());

        netActivity net = netScreen(started.intent, "127.0.0.1", String.valueOf(robot.getLocalPort()));
        net.findViewById(R.id.btn_ok).performClick();
        assertTrue(net.isFinishing());
        // Feeding the network screen's result code and intent back delivers them to the robot
        // screen's onActivityResult. That screen is expected to store the ip and port and open the
        // link.
        shadowOf(activity).receiveResult(started.intent, shadowOf(net).getResultCode(), shadowOf(net).getResultIntent());
        return activity;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 rounds of 10 ms, about five seconds. Each round drains the main looper
        // so messages posted by the socket threads get handled, and the final assert fails the
        // test on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static long received() {
        // Counts the lines the robot screen's handler logged under tag mmm, one for each received
        // message.
        return ShadowLog.getLogsForTag("mmm").stream().filter(log -> log.msg.startsWith("mian handleMessage: ")).count();
    }

    @Test
    public void netScreenHandsIpAndPortBack() throws Exception {
        Main2Activity activity = connect();
        assertEquals("127.0.0.1", activity.socketip);
        assertEquals(robot.getLocalPort(), activity.socketport);
    }

    @Test
    public void backWithEmptyFieldsReturnsDefaults() {
        netActivity net = netScreen(new Intent(), "", "");
        net.onBackPressed();
        // Leaving with both fields empty still returns result code 1 with the default ip and port.
        assertEquals(1, shadowOf(net).getResultCode());
        assertEquals("192.168.1.100", shadowOf(net).getResultIntent().getStringExtra("socketip"));
        assertEquals(10000, shadowOf(net).getResultIntent().getIntExtra("socketport", -1));
    }

    @Test
    public void badIpOrPortToastsAndReturnsNothing() {
        // Each row holds an ip, a port and the expected toast: an octet above 255, a letter, only
        // three parts, a port one past 65535, and a port too long for an int. Each must toast, set
        // no result and keep the screen open.
        String[][] cases = {
                {"127.0.0.256", "10000", "IP Error should between 0-255"},
                {"127.0.0.a", "10000", "IP Error should between 0-255"},
                {"127.0.1", "10000", "IP Error has three period"},
                {"127.0.0.1", "65536", "port set error"},
                {"127.0.0.1", "99999999999", "port set error"}};
        for (String[] bad : cases) {
            netActivity net = netScreen(new Intent(), bad[0], bad[1]);
            net.findViewById(R.id.btn_ok).performClick();
            assertEquals(bad[2], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(net).getResultIntent());
            assertFalse(net.isFinishing());
        }
    }

    @Test
    public void robotLinesReachHandlerAndSendThreadComesUp() throws Exception {
        Main2Activity activity = connect();
        Socket link = robot.accept();
        // Sends three lines with an empty one in the middle. Only two handled messages are
        // expected, so the empty line is not passed on, and the send thread's handler must exist
        // by then.
        link.getOutputStream().write("hello\n\nworld\n".getBytes("UTF-8"));
        waitFor(() -> received() == 2 && activity.socketsendthreadHandler != null);
        assertTrue(ShadowLog.getLogsForTag("mmm").stream().anyMatch(log -> log.msg.equals("mian handleMessage: world")));
    }

    @Test
    public void lineSentThroughSendThreadReachesRobot() throws Exception {
        Main2Activity activity = connect();
        Socket link = robot.accept();
        link.setSoTimeout(5000);
        waitFor(() -> activity.socketsendthreadHandler != null);

        Message msg = new Message();
        // A message with what 2 and a SendData string is expected to be written as one line, which
        // the robot reads back.
        msg.what = 2;
        msg.getData().putString("SendData", "forward");
        activity.socketsendthreadHandler.sendMessage(msg);
        assertEquals("forward", new BufferedReader(new InputStreamReader(link.getInputStream(), "UTF-8")).readLine());
    }

    @Test
    public void receiveThreadEndsWhenRobotClosesOrRefuses() throws Exception {
        Main2Activity activity = connect();
        // Closing the accepted socket must end the receive thread within the join timeout.
        robot.accept().close();
        activity.socketreceiveThread.join(5000);
        assertFalse(activity.socketreceiveThread.isAlive());

        // With the server closed, a connect to its port is refused, and a SocketThread built
        // directly must then end instead of staying alive.
        robot.close();
        SocketThread refused = new SocketThread("socketthread", "127.0.0.1", robot.getLocalPort(), new Handler(Looper.getMainLooper()));
        refused.start();
        refused.join(5000);
        assertFalse(refused.isAlive());
    }
}
