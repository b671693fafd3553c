/*
 * Draws a circular progress ring: a full background circle, an arc starting at the top and
 * sweeping clockwise, a percentage label in the centre, and a thumb image that rides the end of
 * the arc. On each draw the thumb is re-rendered off-screen by putting a text bitmap into a hidden
 * ImageView and capturing that view's drawing cache as a BitmapDrawable. Styled attributes are
 * read by index in initView, and setProgress clamps to max and requests a redraw from any thread.
 */
package com.bravario.wedget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bravario.activity.AttrIds;
import com.bravario.activity.R;

/**
 * 圆形进度条
 * 1.可以设置颜色
 * 2.可以设置最大值
 * 3.可以显示进度和文字
 * 4.可以更新进度
 *
 */
public class CycleView extends View {
    /** 背景颜色 */
    int bgColor ;
    /** 进度条颜色 */
    int progressColor ;
    /** 画笔大小 */
    float strokeWidth ;
    /** 文本颜色 */
    int textColor ;
    /** 文本大小 */
    float textSize ;

    /** 最大进度 */
    int max ;
    /** 当前进度 */
    int progress = 30;
    
    
    /**
     * Drawable painted at the arc's end; replaced with a fresh capture of imageView on every
     * drawProgress while max is positive.
     */
    Drawable thumb;
   
    /** 开始角度 */
    int startAngle = -90;
    Paint paint;
    /**
     * Side of the thumb square in pixels; the ring is inset by half of it so the thumb stays
     * inside the view.
     */
    int thumbSize ;
    /**
     * Built on the first draw and then kept, so a later change in width keeps the first rectangle.
     */
    RectF arcRect ;
    private ImageView imageView;
    private Bitmap bitmap;

    public CycleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);

    }
    /**
     * Measures with UNSPECIFIED specs so the view takes its natural size, lays it out at the
     * origin and returns its drawing cache as the snapshot; this works for a view never attached
     * to a window, such as imageView.
     */
    public static Bitmap captureView(View view) {
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)); 
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()); 
		view.buildDrawingCache();
		return view.getDrawingCache();
	}
    private void updateThumb() {
    	bitmap=captureView(imageView);
    	thumb=new BitmapDrawable(getResources(), bitmap);
	}
    public Drawable createTextDrawable(String text) {
    	// Fixed 200×250 canvas: white text at size 75 is drawn from x=10 with its baseline near
    	// y=165, adjusted by top minus ascent, on a transparent background.
    	Bitmap bitmap = Bitmap.createBitmap(200, 250, Config.ARGB_8888); // creating bitmap
    	Canvas canvas = new Canvas(bitmap);   //draw the bitmap on canvas

    	Paint textPaint = new Paint();
    	textPaint.setTextSize(75);
    	textPaint.setColor(Color.WHITE);  // color of the text
    	FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, 10, 165  + fm.top - fm.ascent, textPaint); // text is the string to be drawn

    	canvas.save();
    	Drawable d = new BitmapDrawable(bitmap);
    	// Bounds are set to the drawable's minimum size, which comes from the bitmap.
    	d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
    	return d;  //finally return the drawable.
    	}

    private void initView(Context context, AttributeSet attrs) {
        TypedArray array =
                context.obtainStyledAttributes(attrs, AttrIds.StyleAttrs.windows);
    	imageView = new ImageView(getContext());
    	imageView.setBackgroundResource(R.drawable.cypercent);
		imageView.setDrawingCacheEnabled(true);
    	
        // Attributes are read by position in AttrIds.StyleAttrs.windows, so that array's order
        // must match indices 0 to 8 here; defaults apply when an attribute is absent, for example
        // a 22 px stroke, max 100 and a thumb size of 70.
        bgColor = array.getColor(0, Color.parseColor("#cde6fc"));
        progressColor = array.getColor(1, Color.parseColor("#53a9f1"));
        strokeWidth = array.getDimension(2, 22);
        textColor = array.getColor(3, 0xFFADA1DE);
        textSize = array.getDimension(4, 0);
        max = array.getInt(5, 100);
        progress= array.getInt(6, 0);
        thumb = array.getDrawable(7);
        thumbSize = array.getInt(8, 70);
        
        
        array.recycle();

        // With no thumb attribute, updateThumb sets thumb from a capture of imageView, so thumb is
        // set before the first draw.
        if (thumb == null) {
            Bitmap bitmap = Bitmap.createBitmap(thumbSize, thumbSize, Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(0xFF68BA32);
            canvas.drawCircle(thumbSize/2, thumbSize/2, thumbSize/2-4, paint);
        	updateThumb();
        }

        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawAll(canvas);
    }

    /**
     * The order is the layering: bounds first, then the background ring, the progress arc over it,
     * and the label last, on top of both.
     */
    private void drawAll(Canvas canvas) {
        initBounds(canvas);
        drawBackground(canvas);
        drawProgress(canvas);
        drawText(canvas);
    }

    private void initBounds(Canvas canvas) {
        final int width = getWidth();
        // For a 300 px wide view with thumbSize 70 the radius is 150 - 35 = 115, giving a square
        // from 35 to 265. Width is used for both axes, so the ring assumes a square view.
        final int radius = width /2 - thumbSize/2;
        final int left = width/2 - radius;
        final int right = width/2 + radius;
        if(arcRect ==null) arcRect = new RectF(left, left, right, right);

    }

    private void drawText(Canvas canvas) {
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL);
        String text = progress +"%";
        // Centres the label horizontally and puts its baseline half the font height below the
        // vertical centre.
        float  left = (getWidth() - paint.measureText(text))/2;
        FontMetrics fm = paint.getFontMetrics();
        double  top = getHeight()/2+Math.ceil(fm.descent - fm.ascent) /2;
        canvas.drawText(text, left, (float)top, paint);
    }

    private void drawProgress(Canvas canvas) {
        paint.setColor(progressColor);
        paint.setStrokeWidth(strokeWidth);
        float sweep=0;
        if (max>0) {
           // For example, progress 50 with max 200 gives a sweep of 90°, percent of 25 and the label "
           // 25%".
           sweep = (float)progress/max*360;
           
           // Converts the sweep back to a whole percentage, truncated: progress 1 of max 3 gives a
           // sweep of 120° and percent 33.
           int percent=(int) Float.parseFloat(sweep/360*100+"");
           // Leading spaces pad shorter labels so one-, two- and three-digit values sit roughly
           // centred in the fixed-width text bitmap.
           if (percent<10) {
        	  imageView.setImageDrawable(createTextDrawable("   "+percent+"%"));
			}else if (percent<100&&percent>=10) {
				 imageView.setImageDrawable(createTextDrawable("  "+percent+"%"));
			
			}else {
				 imageView.setImageDrawable(createTextDrawable(percent+"%"));
				
			}
           // Re-captures imageView now that its image has changed, so the thumb shows the new
           // label; with max of zero or less, sweep stays 0 and the thumb is not rebuilt.
           updateThumb();
		
        }
        canvas.drawArc(arcRect,startAngle, sweep, false, paint);
        // draw thumb
        canvas.save();
        int squareWidth = getWidth();
        int radius = squareWidth/2 - thumbSize/2;
        // Places the thumb's top-left so its centre sits on the ring at the arc's end. With sweep
        // 0 the angle is -90°, so for a 300 px view and thumb 70 left is 0·115 + 150 - 35 = 115
        // and top is -115 + 150 - 35 = 0, centring it at the top of the ring.
        double radian = (startAngle + sweep) * Math.PI / 180;
        float left = (float)(Math.cos(radian) * radius + 0 + squareWidth/2 - thumbSize/2 );
        float top = (float)(Math.sin(radian) * radius + 0 + squareWidth/2 - thumbSize/2);
        thumb.setBounds(0, 0, thumbSize, thumbSize);
        canvas.translate(left, top);
        thumb.draw(canvas);
        canvas.restore();
    }

    private void drawBackground(Canvas canvas) {
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(bgColor);
        canvas.drawArc(arcRect, startAngle, 360, false, paint);
    }

    /**
     * Values above max are clamped to max; values below zero are stored unchanged. postInvalidate
     * allows calls from threads other than the UI thread.
     */
    public synchronized void setProgress(int progress) {
        this.progress = progress>max?max:progress;
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the thumb's callback and the field, so a view that has left the window no longer
        // holds the drawable or its bitmap.
        if (thumb != null) {
            thumb.setCallback(null);
            thumb = null;
        }
    }
}
