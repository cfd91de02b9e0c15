/*
 * A SurfaceHolder-backed view that draws a 9-row by 5-column grid of bitmap tiles. Each row
 * bounces vertically at its own speed. The surface callback sets sufaceCreated, which the core
 * polls before it starts drawing. Each doDraw locks the canvas, draws one frame of the grid,
 * advances every row and posts the frame. bindCore stores the owning core for getCore.
 */
package com.sollalix.testonetest.performance.testitems;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.view.SurfaceHolder;
import android.view.View;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.performance.G2dTestItemView;
import com.sollalix.testonetest.performance.TestInfoProvider;
import com.sollalix.testonetest.performance.TestItemCore;
import com.sollalix.testonetest.util.LOG;

public class GraphicsTestItemView extends G2dTestItemView{
	private SurfaceHolder mSurfaceHolder;
	private Paint bgPaint; 
	/**
	 * Volatile because the surface callback sets it while the core's draw loop polls it from
	 * another thread.
	 */
	volatile boolean sufaceCreated = false;
	private TestInfoProvider testInfoProvider;

	private Bitmap mBitmap;

	private TestItemCore testItemCore;
		
	public GraphicsTestItemView(Context context,
			TestInfoProvider testInfoProvider) {
		super(context, testInfoProvider);
		this.testInfoProvider = testInfoProvider;

		mSurfaceHolder = getHolder(); 		
		mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
			
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				LOG.E("GraphicsTestItemView:surfaceDestroyed", "surfaceDestroyed");
			}
			
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				sufaceCreated = true;
			}
			
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width,
					int height) {
				
			}
		});

		//绘图的Paint
		bgPaint = new Paint();
		bgPaint.setColor(Color.BLACK);
		bgPaint.setStyle(Style.FILL);
        
    	// ROW and the arrays are ready here because field initializers run right after super
    	// returns. Every row starts at the top, moving down.
    	for(int i=0;i<ROW;++i) {
    		position[i] = 0;
    		direction[i] = true;
    	}
    	// The app icon is the tile image. setImage can replace it before drawing.
    	setImage(BitmapFactory.decodeResource(getResources(),R.drawable.app_icon));
	}

	private final int COL = 5;
	private final int ROW = 9;
	private float[] position = new float[ROW];
	private boolean[] direction = new boolean[ROW];
	private void drawImage(Canvas canvas)
	{
		// Fills the whole surface black so the previous frame's tiles are erased.
		canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);
    	int w = getWidth();
    	for(int i=0;i<ROW;++i) {
    		// Pixels moved per frame grow with the row index: row 0 moves 2 and row 8 moves 18.
    		int speed = 2 * (i + 1);
    		for(int j=0;j<COL;++j) {
    			// Tiles are square, with side w/COL. For example, w = 1080 gives 216-px tiles, and
    			// column j spans x from 216·j to 216·(j+1).
    			canvas.drawBitmap(mBitmap, null, new RectF((float) w/COL * j,position[i],(float) w/COL * (j+1) ,position[i]+(float) w/COL), null);
    		}
    		if(direction[i]) {
    			position[i] += speed;
    			// Direction flips only after the move, so a row may pass the bottom or top edge by
    			// up to its speed before turning back.
    			if(position[i] + (float) w/COL >= getHeight()) {
    				direction[i] = !direction[i];
    			}
    		}
    		else {
    			position[i] -= speed;
    			if(position[i] <= 0) {
    				direction[i] = !direction[i];
    			}
			}
    	}
	}
	
	public void setImage(Bitmap b)
	{
		mBitmap = b;
	}
	
	public void doDraw()
	{
		// lockCanvas returns null while no surface is available. The frame is then skipped and
		// nothing is posted.
		Canvas canvas = mSurfaceHolder.lockCanvas();
		if(canvas != null)
		{
			drawImage(canvas);
			mSurfaceHolder.unlockCanvasAndPost(canvas);
		}
	}
	
	protected TestInfoProvider testInfoProvider() {
		return this.testInfoProvider;
	}
	
	public boolean sufaceCreated()
	{
		return sufaceCreated;
	}

	@Override
	public void bindCore(TestItemCore core) {
		this.testItemCore = core;

	}

	@Override
	public View view() {
		return this;
	}

	@Override
	public TestItemCore getCore() {
		return testItemCore;
	}

}
