/*
 * A custom view that draws a fixed steering dial: a circle inset by the four margins, with short
 * tick marks on its horizontal and vertical axes. onMeasure chooses the size and stores it, then
 * calbigcircle derives the circle's centre and radius, which onDraw reads. The paints are created
 * in init, which only the (Context, AttributeSet) constructor calls, so the view expects to be
 * inflated from XML.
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
import android.view.View;

public class Joysteer extends View{
    /**
     * The default size applies when the parent gives no exact size: it is capped by the parent's
     * limit under AT_MOST and used as is under UNSPECIFIED.
     */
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
    Paint paint1;//画大圆及十字线
    Paint paint2;

    /**
     * 一些关键参数
     */
    //大圆
    Point bigcirclecenter= new Point();
    /**
     * Half the smaller inner dimension, so the circle always fits within the margins on both axes.
     */
    public  int bigcircleradius;
    //小原点
    Point smallcirclecenter=new Point();
    public int smallcircleradius;
    public Joysteer(Context context) {
        super(context);
    }

    public Joysteer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Joysteer(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
    }
    //初始化
    public void init(){
        //大圆画笔
        paint1 = new Paint();
        paint1.setStyle(Style.STROKE);
        paint1.setStrokeWidth(3);
        paint1.setColor(Color.BLACK);
        paint2 = new Paint();
        paint2.setStyle(Style.STROKE);
        paint2.setStrokeWidth(3);
        paint2.setColor(Color.GRAY);


    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);

    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measurewidth(widthMeasureSpec),measureheight(heightMeasureSpec));
        viewheight = this.getMeasuredHeight();
        viewwidth = this.getMeasuredWidth();
        // Must come after viewwidth and viewheight are stored, because calbigcircle reads them.
        calbigcircle();

    }
    //计算大圆形参数
    public void calbigcircle(){
        // Example: a 200x100 view with 10px margins gives an inner area of 180x80, radius 40 and
        // centre (100,50); the default 90x90 gives radius 35 and centre (45,45).
        int innerwidth = viewwidth-mleftmargin-mrightmargin;
        int innerheight = viewheight-mtopmargin-mbottommargin;
        bigcircleradius = Math.min(innerwidth,innerheight)/2;
        bigcirclecenter.x = mleftmargin+innerwidth/2;
        bigcirclecenter.y = mtopmargin+innerheight/2;
    }

    /**
     * 从view传进来的参数为我们VIEW的宽高值，不一定是她最终显示的大小
     * 返回的width只能是父控件最大值
     * 如果想要自己的VIEW想要在父控件中的大小大于父控件，可以自己调整返回值
     */
    public int measurewidth(int measureSpec){
        // EXACTLY takes the parent's size, AT_MOST gives min(90, limit), and UNSPECIFIED gives 90;
        // measureheight applies the same rule.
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("sss","view circle "+viewwidth+"  "+viewheight);
        Log.d("sss","bigcirlce "+bigcirclecenter.x+"   "+bigcirclecenter.y) ;
        Log.d("sss","bigcircle"+bigcircleradius);
        //画大圆以及十字线
        canvas.drawCircle(bigcirclecenter.x,bigcirclecenter.y,bigcircleradius,paint1);

        // Each tick runs from 0.6 of the radius out to the rim, leaving the centre empty; with
        // radius 35 a tick spans from 21 to 35 pixels from the centre.
        canvas.drawLine((float)(bigcirclecenter.x-0.6*bigcircleradius),bigcirclecenter.y,(float)(bigcirclecenter.x-bigcircleradius),bigcirclecenter.y,paint1);
        canvas.drawLine((float)(bigcirclecenter.x+0.6*bigcircleradius),bigcirclecenter.y,(float)(bigcirclecenter.x+bigcircleradius),bigcirclecenter.y,paint1);

        canvas.drawLine(bigcirclecenter.x,(float)(bigcirclecenter.y-0.6*bigcircleradius),bigcirclecenter.x,bigcirclecenter.y-bigcircleradius,paint1);
        canvas.drawLine(bigcirclecenter.x,(float)(bigcirclecenter.y+0.6*bigcircleradius),bigcirclecenter.x,bigcirclecenter.y+bigcircleradius,paint1);

    }
}
