/*
 * Process-wide holder, created lazily by getInstance, for the image attached to shares. getImage
 * encodes the bitmap as PNG bytes. destroyed recycles the bitmap and drops the instance, so the
 * next getInstance starts with no image.
 */
package com.sollalix.testonetest.util.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ShareImage {

	private static ShareImage mInstance;
	public String imageURL;
	public String imageLocationPath;
	public Bitmap bitmap;
	
	public static ShareImage getInstance( ) {
		if (mInstance == null){
			mInstance = new ShareImage();
		}
		return mInstance;
	}
	
	
	public void destroyed( ) {
		// A recycled bitmap can't be drawn or compressed, so the instance is discarded rather than
		// kept holding it.
		if (bitmap != null)bitmap.recycle();
		mInstance = null;
	}
	
	public Bitmap getBitmap( ) {
		return bitmap;
	}
	
	public byte[] getImage( ) {
		// With no bitmap it discards the instance and returns a one-byte array rather than null.
		if (bitmap == null){
			mInstance = null;
			return new byte[1];
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();  
		// PNG is lossless, so the quality value of 100 has no effect on the bytes.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);  
		byte[] byteArray = stream.toByteArray();  
		return byteArray;
	}
	
	public String getImageLocationPath( ) {
		return imageLocationPath;
	}
	
	public String getImageURL( ) {
		return imageURL;
	}
	
	public void init (String imageURL, String imageLocationPath, Bitmap bitmap){
		this.imageURL = imageURL;
		this.imageLocationPath = imageLocationPath;
		this.bitmap = bitmap;
	}
	
	public void setBitmap( Bitmap bitmap ){
		this.bitmap = bitmap;
	}
	
	public void setImageLocationPath( String imageLocationPath ){
		this.imageLocationPath = imageLocationPath;
	}
	
	public void setImageURL( String imageURL ){
		this.imageURL = imageURL;
	}
	
}
