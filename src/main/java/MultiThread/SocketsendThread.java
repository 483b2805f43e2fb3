/*
 * Runs a Looper thread that writes text to an already connected socket on request. run checks that
 * the socket is bound, builds a Handler on this thread's Looper with this class as its callback,
 * and posts what=3 to the UI handler to announce it. It then blocks in Looper.loop. Callers fetch
 * that handler and send what=2 messages whose bundle holds the text under "SendData".
 * handleMessage writes that text plus a newline and flushes it.
 */
package MultiThread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.net.Socket;

public class SocketsendThread extends Thread implements Handler.Callback {


    /**
     * socketSendThread 发送数据 handler
     */
    public Handler SocketSendThreadHandler;

    /**
     * 主线程handler
     */
    public Handler uiHandler;

    /**
     * socket
     */
    public Socket msocket;


    public SocketsendThread(Handler uih,Socket socket,String name){
        super(name);
        msocket = socket;
        uiHandler=uih;

    }

    /**
     * Only reports Socket.isBound; no data is exchanged and the connection is not tested.
     */
    public boolean  initSocketsendThread(){
        boolean bindstate;
        if(msocket.isBound()){
            bindstate=true;
        }else{
            bindstate=false;
            Log.d("mmm","Socket  not bound");
        }

        return bindstate;
    }


    @Override
    public void run() {
       Looper.prepare();
        if(!initSocketsendThread()){
            Log.d("mmm","socket unbind ");
        }else{
            SocketSendThreadHandler = new Handler(Looper.myLooper(),this);
            Message msg = new Message();
            msg.what = 3;
            uiHandler.sendMessage(msg);
            // Looper.loop blocks until the Looper quits, so the thread stays alive serving queued
            // messages.
            Looper.loop();
        }


    }

    /**
     * Until run has created the handler and posted what=3, the field is null and this throws
     * instead of returning.
     */
    public Handler getSocketSendThreadHandler()throws NullPointerException{
        if(SocketSendThreadHandler==null){
            Log.d("LittleMonkey","Socket send Thread Handler is null!");
            Log.d("LittleMonkey","Please Start Socket Send Thread!");
            throw new NullPointerException("Socket send Thread Handler is null!");
        }
        return SocketSendThreadHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 2:
                try {
                    // A new writer wraps the socket's output stream for each message, and flush
                    // pushes the line out at once. Any write error is printed and that message is
                    // lost.
                    BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(msocket.getOutputStream()));
                    bw.write(msg.getData().getString("SendData")+"\n");
                    bw.flush();
                    Log.d("mmm", "data has send");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
