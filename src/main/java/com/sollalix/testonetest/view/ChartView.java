/*
 * Draws a line chart with a gridded X/Y axis pair and four polylines, one per point list. Callers
 * set titles, value ranges and tick counts through init(String, ...), add points in data units
 * through the addPoint methods, and trigger redraws themselves, since none of these methods
 * invalidates the view. onMeasure fixes the origin's Y position, the Y axis length and the Y tick
 * spacing from the view size. onDraw then derives the X axis length and tick spacing from the
 * width and draws the grid, axes, labels and lines. XCoord and YCoord map values to pixels using
 * axis lengths and maxima held in fields that both passes share.
 */
package com.sollalix.testonetest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.sollalix.testonetest.util.LOG;

import java.util.ArrayList;
import java.util.Iterator;

public class ChartView extends View {
	// 画布长宽
	private int WIDTH;
	/**
	 * Set together with WIDTH in onMeasure from the measure spec sizes; both stay zero until the
	 * first measure pass.
	 */
	private int height;

	// 2d线
	private Paint paint2DLine;
	// 3d线
	private Paint paint3DLine;
	// 4d线
	private Paint paint4DLine;
	// 5d线
	private Paint paint5DLine;

	// X轴标题、Y轴标题、X原点、X文字离X轴的坐标、X轴刻度的高度、Y轴刻度的高度
	private String XTitle = "X", YTitle = "Y";
	/**
	 * XPoint is the origin's pixel X; these offsets are in pixels, not data units.
	 */
	private int XPoint = 32, XTagSize = 10, XScaleHeight = 5, YScaleHeight = 5;
	// X轴额外长度、Y轴额外长度、Y原点、Y文字离Y轴的坐标
	private int XExtLength = 20, YTagSize = 22, YPoint, YExtLength = 20;
	// X pixels标记点长度
	private int XScale = 55;
	// Y pixels标记点长度
	private int YScale = 40;
	// X最大数值、X标记点个数
	private int XMaxValue = 10, XScaleNum = 5;
	// Y最大数值、Y标记点个数
	private int YMaxValue = 2500, YScaleNum = 5;
	// 二维图表当前最大X坐标
	private int xMaxScaleX;
	// 二维图表当前最大Y坐标
	private int yMaxScaleY;
	// X轴长度
	private int XLength;
	// Y轴长度
	private int YLength;
	// 2D图表坐标及参数
	private ArrayList<PointF> points2D = new ArrayList<PointF>();
	// 3D图表坐标及参数
	private ArrayList<PointF> points3D = new ArrayList<PointF>();
	// 4D图表坐标及参数
	private ArrayList<PointF> points4D = new ArrayList<PointF>();
	// 5D图表坐标及参数
	private ArrayList<PointF> points5D = new ArrayList<PointF>();

	/**
	 * Scratch cursor for onDraw's polyline loops, holding the previous and current mapped pixel
	 * positions; it is reset to the origin before each series.
	 */
	private float lastPointX = 0.0f;
	private float lastPointY = 0.0f;
	private float nextPointX = 0.0f;
	private float nextPointY = 0.0f;

	/* X轴刻度索引起始值 */
	private int xScaleIndexFrom = 0;

	/**
	 * Tick labels built by init(String, ...); they stay null until that call, and onDraw then
	 * skips every tick label.
	 */
	private String[] XLabel;
	private String[] YLabel;

	public ChartView(Context context) {
		super(context);
		init();
	}

	public ChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 绑定X轴坐标
	 * 
	 * @param index
	 * @return
	 */
	private float XCoord(float index) {
		// Maps a data X to pixels using the XLength last computed in onDraw, e.g. with XLength 330
		// and XMaxValue 10, x = 5 lands at 32 + 165 = 197.
		return XPoint + (float) XLength * index / (float) XMaxValue;
	}

	/**
	 * 绑定Y轴坐标
	 * 
	 * @param index
	 * @return
	 */
	private float YCoord(float index) {
		// Subtracts because canvas Y grows downward; e.g. with height 300 (YPoint 280, YLength
		// 250) and YMaxValue 2500, y = 1000 maps to 280 - 100 = 180.
		return YPoint - (float) YLength * index / (float) YMaxValue;
	}

	/**
	 * Builds the four series paints as 2-pixel anti-aliased strokes, gray for the first three and
	 * white for the 5D series; the set...LineColor methods recolor the first three.
	 */
	private void init() {
		paint2DLine = new Paint();
		paint2DLine.setStyle(Paint.Style.STROKE);
		paint2DLine.setStrokeWidth(2.0f);
		paint2DLine.setAntiAlias(true);
		paint2DLine.setColor(Color.parseColor("#818181"));

		paint3DLine = new Paint();
		paint3DLine.setStyle(Paint.Style.STROKE);
		paint3DLine.setStrokeWidth(2.0f);
		paint3DLine.setAntiAlias(true);
		paint3DLine.setColor(Color.parseColor("#818181"));

		paint4DLine = new Paint();
		paint4DLine.setStyle(Paint.Style.STROKE);
		paint4DLine.setStrokeWidth(2.0f);
		paint4DLine.setAntiAlias(true);
		paint4DLine.setColor(Color.parseColor("#818181"));

		paint5DLine = new Paint();
		paint5DLine.setStyle(Paint.Style.STROKE);
		paint5DLine.setStrokeWidth(2.0f);
		paint5DLine.setAntiAlias(true);
		paint5DLine.setColor(Color.parseColor("#FFFFFF"));
	}

	public void addPoint2D(float x, float y) {
		points2D.add(new PointF(x, y));
	}

	/**
	 * Inserts at the given index and stores the passed PointF itself, so later changes to that
	 * object move the point; an index beyond the list size throws IndexOutOfBoundsException.
	 */
	public void addPoint2D(int id, PointF point) {
		points2D.add(id, point);
	}

	public void addPoint3D(float x, float y) {
		points3D.add(new PointF(x, y));
	}

	public void addPoint4D(float x, float y) {
		points4D.add(new PointF(x, y));
	}

	public void addPoint5D(float x, float y) {
		points5D.add(new PointF(x, y));
	}

	public void clearPoint2D() {
		points2D.clear();
	}

	public void clearPoint3D() {
		points3D.clear();
	}

	/**
	 * Returns the live list rather than a copy, so changes made through it show on the next draw.
	 */
	public ArrayList<PointF> getPotin2D() {
		return this.points2D;
	}

	public int getPotin2DCount() {
		return this.points2D.size();
	}

	public int getPotin3DCount() {
		return this.points3D.size();
	}

	public int getPotin4DCount() {
		return this.points4D.size();
	}

	public int getPotin5DCount() {
		return this.points5D.size();
	}

	/**
	 * Labels are integer steps of max / count, e.g. xMaxValue 10 with xScaleNum 5 gives 2, 4, 6,
	 * 8, 10, while 10 with 3 gives 3, 6, 9; a count of zero throws ArithmeticException. YScale is
	 * computed in onMeasure from YScaleNum, so a new Y tick count spaces correctly only after the
	 * next measure pass.
	 */
	public void init(String XTitle, String YTitle, int xMaxValue, int xScaleNum, int yMaxValue, int yScaleNum,
			int xScaleIndexFrom) {
		this.XTitle = XTitle;
		this.YTitle = YTitle;
		this.XMaxValue = xMaxValue;
		this.XScaleNum = xScaleNum;
		this.YMaxValue = yMaxValue;
		this.YScaleNum = yScaleNum;
		this.xScaleIndexFrom = xScaleIndexFrom;

		this.XLabel = new String[xScaleNum];
		this.YLabel = new String[yScaleNum];

		int temp = xMaxValue / xScaleNum;

		for (int i = 0; i < xScaleNum; i++) {
			this.XLabel[i] = temp * (i + 1) + "";
		}

		temp = yMaxValue / yScaleNum;

		for (int i = 0; i < yScaleNum; i++) {
			this.YLabel[i] = temp * (i + 1) + "";
		}
	}

	/**
	 * Overwrites the XLength set in onMeasure and also reserves the X title's text width plus a
	 * 20-pixel margin, e.g. width 400 and a title 8 pixels wide give 400 - 8 - 22 - 20 - 20 = 330,
	 * so five ticks fall 66 pixels apart. Grid, axes and labels are drawn first, then the series
	 * in order, so a later series paints over an earlier one.
	 */
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		/* 画笔 */
		Paint paint = new Paint();
		// This paint draws all text: origin value, tick labels and both titles.
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setTextSize(12f);

		/* 轴画笔 */
		Paint tmpPaint = new Paint();
		tmpPaint.setStyle(Paint.Style.STROKE);
		tmpPaint.setStrokeWidth(2.0f);
		tmpPaint.setAntiAlias(true);
		tmpPaint.setColor(Color.parseColor("#818181"));

		/* 网线画笔 */
		Paint netBorder = new Paint();
		netBorder.setStyle(Paint.Style.STROKE);
		netBorder.setAntiAlias(true);
		netBorder.setStrokeWidth(1.0f);
		netBorder.setColor(Color.parseColor("#5a5b5c"));
		/* X轴长度 */
		XLength = (int) (WIDTH - paint.measureText(XTitle) - YTagSize - XExtLength - 20.0f);
		/* X pixels标记点长度 */
		XScale = XLength / XScaleNum;
		/* 图表当前最大X坐标 */
		xMaxScaleX = XPoint + XScaleNum * XScale;

		/* 原点刻度 */
		canvas.drawText(String.valueOf(xScaleIndexFrom), XPoint - 10, YPoint + 10, paint);

		// Right alignment makes each Y label end at the axis; the +5 drops it slightly below its
		// grid line.
		paint.setTextAlign(Paint.Align.RIGHT);

		/* Y刻度线及刻度 */
		for (int i = 1; i <= YScaleNum; i++) {
			/* 刻度线 */
			canvas.drawLine(XPoint - YScaleHeight, YPoint - YScale * i, xMaxScaleX, YPoint - YScale * i, netBorder);
			/* 刻度 */
			try {
				// When init(String, ...) was never called YLabel is null; the catch skips just
				// this label so the grid lines still draw.
				canvas.drawText(YLabel[i - 1], XPoint, YPoint - YScale * i + 5, paint);
			} catch (Exception e) {
			}
		}

		/* 画Y轴 */
		canvas.drawLine(XPoint, YPoint - YLength - YExtLength, XPoint, YPoint, tmpPaint);
		// Centered text serves both the Y title above the axis end and the X tick labels under
		// each tick.
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(YTitle, XPoint, YPoint - YLength - YExtLength, paint);

		/* X刻度线及刻度 */
		for (int i = 1; i <= XScaleNum; i++) {
			/* 刻度线 */
			canvas.drawLine(XPoint + XScale * i, YPoint + XScaleHeight, XPoint + XScale * i, yMaxScaleY, netBorder);
			/* 刻度 */
			try {
				canvas.drawText(XLabel[i - 1], XPoint + XScale * i, YPoint + XTagSize, paint);
			} catch (Exception e) {
			}
		}
		/* 画X轴 */
		canvas.drawLine(XPoint, YPoint, XPoint + XLength + XExtLength, YPoint, tmpPaint);
		// Left alignment starts the X title just past the extended end of the X axis.
		paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(XTitle, XPoint + XLength + XExtLength, YPoint + 3, paint);

		/* 画线图 */
		Iterator<PointF> iterator;
		// The origin doubles as a no-previous-point marker: while the cursor sits there no segment
		// is drawn, so the first point only sets where the line begins. A data point that maps
		// exactly onto the origin is treated the same way, so no segment joins it to the next
		// point.
		lastPointX = XPoint;
		lastPointY = YPoint;
		for (iterator = points2D.iterator(); iterator.hasNext();) {
			PointF point = iterator.next(); // 得到集合中的每一个点
			nextPointX = XCoord(point.x);
			nextPointY = YCoord(point.y);
			if (!(lastPointX == XPoint && lastPointY == YPoint)) {
				canvas.drawLine(lastPointX, lastPointY, nextPointX, nextPointY, paint2DLine);
			}
			lastPointX = nextPointX;
			lastPointY = nextPointY;
		}

		// Resetting the cursor keeps this series from joining the end of the previous one.
		lastPointX = XPoint;
		lastPointY = YPoint;
		for (iterator = points3D.iterator(); iterator.hasNext();) {
			PointF point = iterator.next(); // 得到集合中的每一个点
			nextPointX = XCoord(point.x);
			nextPointY = YCoord(point.y);
			if (!(lastPointX == XPoint && lastPointY == YPoint)) {
				canvas.drawLine(lastPointX, lastPointY, nextPointX, nextPointY, paint3DLine);
			}
			lastPointX = nextPointX;
			lastPointY = nextPointY;
		}

		lastPointX = XPoint;
		lastPointY = YPoint;
		for (iterator = points4D.iterator(); iterator.hasNext();) {
			PointF point = iterator.next(); // 得到集合中的每一个点
			nextPointX = XCoord(point.x);
			nextPointY = YCoord(point.y);
			if (!(lastPointX == XPoint && lastPointY == YPoint)) {
				canvas.drawLine(lastPointX, lastPointY, nextPointX, nextPointY, paint4DLine);
			}
			lastPointX = nextPointX;
			lastPointY = nextPointY;
		}

		lastPointX = XPoint;
		lastPointY = YPoint;
		for (iterator = points5D.iterator(); iterator.hasNext();) {
			PointF point = iterator.next(); // 得到集合中的每一个点
			nextPointX = XCoord(point.x);
			nextPointY = YCoord(point.y);
			if (!(lastPointX == XPoint && lastPointY == YPoint)) {
				canvas.drawLine(lastPointX, lastPointY, nextPointX, nextPointY, paint5DLine);
			}
			lastPointX = nextPointX;
			lastPointY = nextPointY;
		}
	}

	/**
	 * Takes the spec sizes whatever their mode, places the origin 20 pixels above the bottom and
	 * sets the Y axis length to height - 50, e.g. height 300 gives YPoint 280, YLength 250 and,
	 * with five ticks, YScale 50.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		WIDTH = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
		// 重新设置长宽
		setMeasuredDimension(WIDTH, height);
		// 计算Y轴原点
		YPoint = height - 20;
		// 计算X轴长度
		XLength = WIDTH - YTagSize - XExtLength;
		// 计算Y轴长度
		YLength = height - XTagSize - YExtLength - 20;
		LOG.E("onMeasure", WIDTH + "," + height);

		// Integer division can leave the top grid line below the axis top, e.g. YLength 251 gives
		// YScale 50; yMaxScaleY is that top line, which the X grid lines reach up to.
		YScale = YLength / YScaleNum;
		yMaxScaleY = YPoint - YScaleNum * YScale;
	}

	/**
	 * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
	 */
	public void set2DLineColor(String color) {
		paint2DLine.setColor(Color.parseColor(color));
	}

	public void set3DLineColor(String color) {
		paint3DLine.setColor(Color.parseColor(color));
	}

	public void set4DLineColor(String color) {
		paint4DLine.setColor(Color.parseColor(color));
	}
}
