/*
 * A custom touch view that draws a rectangular frame inset by its margins, with a filled dot that
 * follows the finger. The dot is clamped so that its clamp circle stays inside the frame.
 * onMeasure sizes the view, calrect derives the frame edges, and the dot is then centred.
 * onTouchEvent records press, move and release coordinates, updates ydir from vertical drag
 * relative to the press point, and redraws. Other classes read ydir, downpx and upx after events.
 */
package com.example.robotclient;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class Joystick extends View {
    int defaultwidth = 90;//预定宽度
    int defaultheight = 90;//预定高度
    //测量视图大小
    int viewwidth;//实际测量宽度
    int viewheight;//实际测量高度
    //边距
    public int mleftmargin =10;
    public int mtopmargin = 10;
    public int mrightmargin =10;
    public int mbottommargin = 10;

    /**
     * 画笔
     */
    Paint paint1;//画正方形框
    Paint paint2;//画圆点

    /**
     * 一些关键参数
     */
    //矩形框高宽--所画矩形框的高度为view的实际高度，宽度为view的实际宽度
    //需要根据需求自适应正方形  或者 就矩形 ？？？
    public int rectwidth;
    public int rectheight;
    public int rectmleft;
    public int rectmtop;
    public int rectmright;
    public int rectmbottom;
    Point rectcenter = new Point();
    //矩形框按下抬起事件

    int downpx=-1;//按下点横坐标
    int downpy=-1;//按下点纵坐标
    int movepx_now=-1;//当前移动点横坐标
    int movepy_now=-1;//当前移动点纵坐标
    int movepx_pre=-1;//前一个移动点横坐标
    int movepy_pre=-1;//前一个移动点纵坐标
    int upx=-1;//抬起横坐标
    int upy=-1;//抬起纵坐标

    //小圆形
    Point circlecenter = new Point();
    /**
     * Sets the clamping margin for the dot's centre; the drawn dot is only 0.7 of this, 24.5px for
     * 35.
     */
    int circleradius = 35;
    //方向信息
    public int xdir = 0; //x方向 -1、0、1 0禁止 1正 -1负
    /**
     * Set to 1 when the finger is more than 5px below the press point, -1 when more than 5px
     * above, and 0 inside that dead zone.
     */
    public int ydir = 0;


    public Joystick(Context context) {
        super(context);
    }

    public Joystick(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Joystick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //初始化
    public void init(){
        //矩形框画笔
        paint1 = new Paint();
        paint1.setStyle(Style.STROKE);
        paint1.setStrokeWidth(1);
        paint1.setColor(Color.LTGRAY);
        //圆点画笔
        paint2 = new Paint();
        paint2.setStyle(Style.FILL);
        paint2.setColor(Color.GRAY);

    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);

    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downpx = (int)event.getX();
                downpy = (int)event.getY();

                // Resetting upx and upy to the press point keeps downpx-upx at zero until the
                // release overwrites it.
                upx =(int)event.getX();
                upy = (int)event.getY();
                //禁止
                xdir = 0;
                ydir = 0;

                setcalcirclecenter(downpx,downpy);

                break;
            case MotionEvent.ACTION_UP:
                //最后计算抬起点的坐标
                upx = (int)event.getX();
                upy = (int)event.getY();
                // On release the dot returns to the frame centre, while ydir keeps its last move
                // value.
                circlecenter.set((rectmleft+rectmright)/2,(rectmtop+rectmbottom)/2);

                break;
            case MotionEvent.ACTION_MOVE:
                //移动事件一直在更新移动点的坐标，更新后，需要计算方向数据
                movepx_now = (int)event.getX();
                movepy_now = (int)event.getY();
                //首先更新方向信息
                //0禁止，1向下，-1向上
                if(movepy_now-downpy>5){
                    ydir=1;
                }else if(movepy_now-downpy<-5){
                    ydir=-1;
                }else {
                    ydir=0;
                }
                //然后更新显示中心点信息

                setcalcirclecenter(movepx_now,movepy_now);

                break;
        }
        // setOnClickListener makes the view clickable, so this super call lets the View fire the
        // click on release; returning true keeps the rest of the gesture coming here.
        super.onTouchEvent(event);
        invalidate();//别忘了刷新状态
        return true;
    }
    //计算圆点坐标
    public void setcalcirclecenter(int px,int py){

        // Each axis is clamped to edge+radius through edge-radius. A 200px-wide view with 10px
        // margins has its frame at 10..190, so x stays within 45..155. Any travel needs a frame
        // wider than 70px.
        if(px<rectmleft+circleradius){
            circlecenter.x = rectmleft+circleradius;
        }else if(px>rectmright-circleradius){
            circlecenter.x = rectmright-circleradius;
        }else{
            circlecenter.x =px;
        }
        if(py<rectmtop+circleradius){
            circlecenter.y = rectmtop+circleradius;
        }else if(py>rectmbottom-circleradius){
            circlecenter.y = rectmbottom-circleradius;
        }else{
            circlecenter.y =py;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measurewidth(widthMeasureSpec),measureheight(heightMeasureSpec));
        //系统提供关于获取我们自己viewwidth and hight的函数
        viewheight=this.getMeasuredHeight();
        viewwidth = this.getMeasuredWidth();
        // calrect needs viewwidth and viewheight set first; the dot is then re-centred, so each
        // measure pass discards its current position.
        calrect();
        circlecenter.set((rectmleft+rectmright)/2,(rectmtop+rectmbottom)/2);
        Log.d("sss", "onMeasure: "+viewwidth);
    }

    /**
     * 从view传进来的参数为我们VIEW的宽高值，不一定是她最终显示的大小
     * 返回的width只能是父控件最大值
     * 如果想要自己的VIEW想要在父控件中的大小大于父控件，可以自己调整返回值
     */
    public int measurewidth(int measureSpec){
        int result;
        int mmode = MeasureSpec.getMode(measureSpec);
        int mwidth = MeasureSpec.getSize(measureSpec);
        if(mmode==MeasureSpec.EXACTLY){
            result = mwidth;
        }else if(mmode==MeasureSpec.AT_MOST){
            result = Math.min(defaultwidth,mwidth);
        }else {
            result = defaultwidth;
        }

        return result;
    }
    public int measureheight(int measureSpec){
        int result;
        int mmode = MeasureSpec.getMode(measureSpec);
        int mheight = MeasureSpec.getSize(measureSpec);
        if(mmode==MeasureSpec.EXACTLY){
            result = mheight;
        }else if(mmode==MeasureSpec.AT_MOST){
            result = Math.min(defaultheight,mheight);
        }else {
            result = defaultheight;
        }

        return result;
    }
    //计算矩形框数据
    public void calrect(){
        //计算矩形框高宽
        rectwidth = viewwidth-mleftmargin-mrightmargin;
        // Example: a 200x120 view with 10px margins gives 180x100, centre (100,60), and edges left
        // 10, top 10, right 190, bottom 110.
        rectheight = viewheight-mtopmargin-mbottommargin;
        //矩形框中心点
        rectcenter.set(rectwidth/2+mleftmargin,rectheight/2+mtopmargin);
        //计算四个顶点的坐标
        rectmleft = mleftmargin;
        rectmtop = mtopmargin;
        rectmright = viewwidth-mrightmargin;
        rectmbottom = viewheight-mbottommargin;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画矩形框
        canvas.drawRect(rectmleft,rectmtop,rectmright,rectmbottom,paint1);
        //画圆点
        canvas.drawCircle(circlecenter.x,circlecenter.y,0.7f*circleradius,paint2);
    }
}
