/*
 * Counts one side's wins, losses and draws for a test type, with every counter starting at 0.
 */
package com.sollalix.testonetest.model;

public class MyPkRecord {

	private int win = 0;
	private int lost = 0;
	private int draw = 0;
	/**
	 * Starts at 3; the no-arg constructor keeps that value, while the four-argument constructor
	 * replaces all four values.
	 */
	private int testType = 3;
	
	
	
	public MyPkRecord()
	{
		super();
	}

	
	public MyPkRecord(int win, int lost, int draw, int testType)
	{
		super();
		this.win = win;
		this.lost = lost;
		this.draw = draw;
		this.testType = testType;
	}

	
	public int getDraw()
	{
		return draw;
	}
	
	public int getLost()
	{
		return lost;
	}
	
	public int getTestType()
	{
		return testType;
	}
	
	public int getWin()
	{
		return win;
	}


	
	public void setDraw(int draw)
	{
		this.draw = draw;
	}


	public void setLost(int lost)
	{
		this.lost = lost;
	}


	public void setTestType(int testType)
	{
		this.testType = testType;
	}


	public void setWin(int win)
	{
		this.win = win;
	}
	
	
}
