/*
 * The control screen: it plays a video stream, lists four named readings, and hosts the joystick,
 * flashlight and warning-light widgets. Network setup runs by message passing. The settings screen
 * returns a host and port, and initsocket starts the receive thread. That thread's what=1 makes
 * this class start the send thread, whose what=3 hands back the handler that sendmsgtosocketthread
 * uses. Incoming lines arrive as what=2 and are logged. The click handlers step widget state
 * fields and swap their images.
 */
package com.example.robotclient;

import MultiThread.SocketThread;
import MultiThread.SocketsendThread;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.Toast;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class Main2Activity extends AppCompatActivity implements View.OnClickListener , Handler.Callback,View.OnTouchListener,DialogInterface.OnClickListener {
    /**
     * main activity中的控件
     */
    public jacklight jklt;
    public WarningLightImageView wlight;
    public Button btn_setnet;
    public Joystick joystick;
    public MyVideoview videoView;//自己定义的videoview
    RecyclerView recyclerView;



    /**
     * socket信息
     */
    public String socketip;//server ip
    public int socketport;//server port
    /**
     * Taken from the receive thread on what=1; it stays null if the connect failed, and sending
     * then does nothing.
     */
    public Socket skt =null;
    public SocketThread socketreceiveThread;
    /**
     * Refers to whichever object opened the socket; handleMessage fetches the socket through it.
     */
    public SocketHolder whocreatesocket;//创建socket的人
    //子线程的handler
    public SocketsendThread socketsendThread;
    public Handler socketsendthreadHandler;

    /**
     * 主线程hadelmessage
     * 均由消息驱动
     *
     */
    public Handler m2Handler;
    //读socket数据
    public boolean initsocket(){
        // Each call makes a new Handler on the main thread's Looper, with this activity as
        // callback; both worker threads post to it.
        m2Handler = new Handler(this);
        Log.d("mmm","create socket successful");
        // The connect happens inside the new thread's run, so this returns true before it is known
        // whether the connect succeeded.
        socketreceiveThread = new SocketThread("socketthread",socketip,socketport,m2Handler);
        whocreatesocket = socketreceiveThread;
        Log.d("mmm","socket reveive thread create successful");
        socketreceiveThread.start();
        Log.d("mmm","socket reveive thread start successful");
        return true;
    }
    GasAdapter gasAdapter;
    List<Gas> gasList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        //hide title bar
        getSupportActionBar().hide();
        MyActivityManager.addactivity(this);

        //initial data
        gasList = new ArrayList<>();
        // All four rows start at "0.0", and GasAdapter shows them in insertion order.
        gasList.add(new Gas("L_V","0.0"));
        gasList.add(new Gas("R_V","0.0"));
        gasList.add(new Gas("L_C","0.0"));
        gasList.add(new Gas("R_C","0.0"));

        String videoUrl1 = "rtsp://203.0.113.10/vod/mp4://BigBuckBunny_175k.mov"; // url address
        Uri uri = Uri.parse(videoUrl1);
        videoView = findViewById(R.id.mvideoplayer);
        wlight = findViewById(R.id.wlight);
        jklt = findViewById(R.id.img_jacklight);
        recyclerView = findViewById(R.id.recyclerview);
        joystick = findViewById(R.id.joystick);
        btn_setnet = findViewById(R.id.btn_setnet);
        btn_setnet.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        gasAdapter = new GasAdapter(gasList);
        recyclerView.setAdapter(gasAdapter);
        joystick.setOnClickListener(this);
        jklt.setOnClickListener(this);
        joystick.setOnTouchListener(this);
        wlight.setOnClickListener(this);

        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(uri);
        videoView.start();



    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()){
            case R.id.joystick:
                // The touch listener runs before Joystick.onTouchEvent for each event, so ydir
                // read here is the value left by the previous event.
                switch (joystick.ydir){
                    case -1:
                        Log.d("www", " 推杆电机上");
                    break;
                    case 0:
                        Log.d("www", " 推杆电机禁止");
                        break;
                    case 1:
                        Log.d("www", " 推杆电机下");
                       break;
                }
          break;
        }
        // Returning false lets Joystick's own onTouchEvent handle the event and trigger the click.
        return false;
    }

    @Override
    protected void onDestroy() {
        MyActivityManager.removeactivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_setnet:
                Intent netintent = new Intent(Main2Activity.this,netActivity.class);
                startActivityForResult(netintent,1);

                break;
            case R.id.img_jacklight:
                // state toggles between 0 and 1; any other value leaves the light unchanged.
                if(jklt.state==0){
                    jklt.state=1;
                    jklt.setImageResource(R.drawable.flashlighton64);
                }
                else if(jklt.state==1){
                    jklt.state = 0;
                    jklt.setImageResource(R.drawable.flashlightoff64);
                }
                break;
            case R.id.joystick:
                // The click fires on release, after Joystick has stored upx. A leftward drag over
                // 5px turns the light on and a rightward one turns it off. Example: a press at
                // x=60 and release at x=40 gives 20, so the light turns on.
                if(joystick.downpx-joystick.upx>5){
                    jklt.state=1;
                    jklt.setImageResource(R.drawable.flashlighton64);
                }else if(joystick.downpx-joystick.upx<-5){
                    jklt.state=0;
                    jklt.setImageResource(R.drawable.flashlightoff64);
                }
                break;
            case R.id.wlight:
                // Cycles 0 to yellow, then 1 to green, then 2 to red and back to 0.
                switch (wlight.state){
                    case 0:
                        wlight.setImageResource(R.drawable.yellowlight64);
                        wlight.state++;
                        break;
                    case 1:
                        wlight.setImageResource(R.drawable.greenlight64);
                        wlight.state++;
                        break;
                    case 2:
                        wlight.setImageResource(R.drawable.redlight64);
                        wlight.state =0;
                        break;
                }
                break;

        }

    }

    //获取Intent数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // netActivity must finish with result code 1 and the extras "socketip" and "socketport";
        // the port becomes -1 when missing, and requestCode is not checked.
        if(resultCode ==1&&data!=null){
            socketip =data.getStringExtra("socketip");
            socketport = data.getIntExtra("socketport",-1);
            Log.d("www", "socketip: "+socketip+"  "+socketport);
            initsocket();

        }else{
            Toast.makeText(this,"Net start faidled:for intent is null",Toast.LENGTH_SHORT).show();
        }
    }



    //接收child thread消息
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 1:
                // The send thread starts only when a socket exists; once it runs, message 3 arrives.
                skt = whocreatesocket.getsocket();
                socketsendThread = new SocketsendThread(m2Handler,skt,"socketsendthread");
                // The thread object exists even without a socket but is never started then, so its
                // state stays NEW and sendmsgtosocketthread sends nothing.
                if(skt!=null) socketsendThread.start();

                break;
            case 2:
                Log.d("mmm", "mian handleMessage: "+msg.getData().getString("Socket"));
                break;
            case 3:
                // Valid only because what=3 is posted after the send thread created its handler;
                // calling this earlier would throw.
                socketsendthreadHandler = socketsendThread.getSocketSendThreadHandler();
                break;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Both buttons report to onClick(DialogInterface, int) below.
        new AlertDialog.Builder(this).setTitle("Notice:").setMessage("Do you want to quit?").setIcon(R.drawable.notice32).setNegativeButton("恋恋不舍", this)
                .setPositiveButton("残忍离开", this).show();
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The negative button only closes the dialog.
        if(which == DialogInterface.BUTTON_POSITIVE ){
            // Finishes every activity registered through MyActivityManager.addactivity.
            MyActivityManager.finishallactivity();

        }

    }

    public void sendmsgtosocketthread(String data){
        // Data is sent only when the send thread reports RUNNABLE, its handler has arrived through
        // what=3, and a socket exists; otherwise it is dropped silently. what=2 with the key
        // "SendData" matches SocketsendThread.handleMessage.
        if(socketsendThread.getState()== Thread.State.RUNNABLE&&socketsendthreadHandler!=null&&skt!=null){
         Message tmpmsg = new Message();
         tmpmsg.what=2;
         tmpmsg.getData().putString("SendData",data);
         socketsendthreadHandler.sendMessage(tmpmsg);

        }
    }
}
