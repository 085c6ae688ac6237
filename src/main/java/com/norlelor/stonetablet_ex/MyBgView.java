package com.norlelor.stonetablet_ex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

final class MyBgView extends View {
		private int dispW;
		private int dispH;
		private int lineWidth;
		
		public MyBgView(Context c, int _dispW, int _dispH, int _fnSize) {
			super(c);
			dispW = _dispW;
			dispH = _dispH;
			lineWidth = _fnSize;
		}
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			canvas.drawARGB(0, 0, 0, 0);
			    
			Paint myPaint = new Paint();
			myPaint.setStyle(Paint.Style.FILL);
			myPaint.setStrokeWidth(3f);
			myPaint.setStrokeCap(Paint.Cap.ROUND);
			
			int ry = dispH/lineWidth;

			for( int iy=0;iy<ry;iy++ ) {
			    int rand0 = 255;
			    int rand1 = 30;
			    int rand2 = 50;
			    int rand3 = 70;

			    myPaint.setARGB(rand0, rand1,rand2,rand3);
			    canvas.drawLine(11, lineWidth*iy, dispW-10+1, lineWidth*iy, myPaint);

				rand1 = 20;
			    rand2 = 20;
			    rand3 = 40;
			    rand0 = 100;
			    myPaint.setARGB(rand0, rand1, rand2, rand3);
			    canvas.drawLine(10, lineWidth*iy-1, dispW-10, lineWidth*iy-1, myPaint);
			}
		}
	}
