/*
 * Runs a background thread that opens a TCP connection to a stored host and port, reads
 * newline-terminated text from it, and forwards each non-empty line to a main-thread Handler. The
 * four-argument constructor supplies the host, port and Handler. run first connects through
 * initSocketThread, then posts what=1 so the receiver can fetch the socket through getsocket. It
 * then loops, posting what=2 messages that carry each line under the bundle key "Socket". The
 * what=1 message is posted whether or not the connect succeeded, so the receiver must check the
 * socket for null.
 */
package MultiThread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.robotclient.SocketHolder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;

public class SocketThread extends Thread implements SocketHolder {
    public Socket mskt;
    int mPort;
    String mIP;
    Handler uiThreadhandler;

    public SocketThread(){

    }

    public SocketThread(Socket skt){
        mskt = skt;
    }

    public SocketThread(Socket skt, String Threadname){
        super(Threadname);
        mskt = skt;
    }

    public SocketThread(String threadname,String ip,int port,Handler mh){
        super(threadname);
        mPort=port;
        mIP=ip;
        uiThreadhandler = mh;

    }

    /**
     * Connection errors are printed and swallowed, which leaves mskt unchanged; on the host and
     * port path that means it stays null, and run and getsocket treat null as no connection.
     */
    public  void initSocketThread(){
        try {
            mskt = new Socket(mIP,mPort);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs and returns null when no connection exists, so callers must check the result before
     * using it.
     */
    @Override
    public Socket getsocket() {
        if(mskt==null){
            Log.d("mmm","Socket not create");
        }

        return mskt;
    }

    @Override
    public void run() {
        BufferedReader br = null;
        initSocketThread();
        Message msg = new Message();
        msg.what = 1;
        // Only the four-argument constructor sets uiThreadhandler, so run needs an instance built
        // that way.
        uiThreadhandler.sendMessage(msg);
        if(mskt==null){
            return;
        }
        try {
            br = new BufferedReader(new InputStreamReader(mskt.getInputStream()));
        }catch (Exception e){
            e.printStackTrace();
        }
        while (true){
            String readdata;
            try {
                readdata = br.readLine();
                // null means the robot closed the link: the thread ends.
                if(readdata==null){
                    break;
                }
                // Blank lines are dropped, so the handler only ever receives lines with content.
                if(!readdata.isEmpty()) {
                    Log.d("mmm", readdata);
                    Message msg1 = new Message();
                    msg1.what = 2;
                    Bundle bundle = msg1.getData();
                    bundle.clear();
                    bundle.putString("Socket", readdata);
                    uiThreadhandler.sendMessage(msg1);
                }
            }catch (Exception e){
                Log.d("mmm", "read data error: ");
                Log.d("mmm", e.getMessage());
                e.printStackTrace();
                // A broken link keeps failing, so the thread ends here too.
                break;
            }

        }
    }
}
