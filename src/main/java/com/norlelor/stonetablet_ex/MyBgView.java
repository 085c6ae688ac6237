/*
 * Draws the ruled background: each row boundary, spaced one cell height apart, gets an opaque dark
 * line with a faint translucent line one pixel above it.
 */
package com.norlelor.stonetablet_ex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

final class MyBgView extends View {
		private int dispW;
		private int dispH;
		private int lineSpacing;
		
		public MyBgView(Context c, int _dispW, int _dispH, int _fnSize) {
			super(c);
			dispW = _dispW;
			dispH = _dispH;
			lineSpacing = _fnSize;
		}
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			canvas.drawARGB(0, 0, 0, 0);
			    
			Paint myPaint = new Paint();
			myPaint.setStyle(Paint.Style.FILL);
			myPaint.setStrokeWidth(3f);
			myPaint.setStrokeCap(Paint.Cap.ROUND);
			
			// Whole rows only, so lineSpacing must be nonzero. For example, 800 / 50 gives 16
			// rows, with lines at y = 0, 50, … 750.
			int ry = dispH/lineSpacing;

			for( int iy=0;iy<ry;iy++ ) {
			    myPaint.setARGB(255, 30, 50, 70);
			    canvas.drawLine(11, lineSpacing*iy, dispW-10+1, lineSpacing*iy, myPaint);

			    myPaint.setARGB(100, 20, 20, 40);
			    canvas.drawLine(10, lineSpacing*iy-1, dispW-10, lineSpacing*iy-1, myPaint);
			}
		}
	}
