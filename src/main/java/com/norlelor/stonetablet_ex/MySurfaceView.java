/*
 * Transparent, clickable overlay that maps touch moves and releases to grid cells, flashes the
 * letter view in the touched cell, and asks the activity for the selection sound. lastSelPosId
 * stops a cell from refiring while the finger stays inside it. lastSelTime keeps sounds at least
 * 200 ms apart.
 */
package com.norlelor.stonetablet_ex;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

final class MySurfaceView  extends View {
		private stonetablet myParent=null;
		private RelativeLayout parentLayout;
		private int fnSize;
		private int lastSelPosId = -1;
		private long lastSelTime = 0;

		public MySurfaceView(Context c, RelativeLayout _layout, int _fnSize) {
			super(c);
			myParent = (stonetablet)c;
			parentLayout = _layout;
			fnSize = _fnSize;
			setClickable(true);
			setFocusable(true);
		}
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			canvas.drawARGB(0, 0, 0, 0);		    
		}
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				int ix = (int)(event.getX()/fnSize);
				int iy = (int)(event.getY()/fnSize);

				// Same id scheme as the letter grid. For example, x = 120, y = 60 with fnSize 50
				// gives ix 2, iy 1, which is posId 3002. An empty cell is still remembered, so it
				// does not look up again until the finger leaves.
				int posId = (ix+1)*1000 + (iy+1);
				long nowTime = event.getEventTime();
				Log.i("TouchEvent", "getAction()ACTION_MOVE:(" + ix + "," + iy + "):" + nowTime );
				
				if ( posId != lastSelPosId ) {
					lastSelPosId = posId;
					MyTxtView selView= parentLayout.findViewById(posId);
					if ( selView == null ) {
						break;
					}
					
					selView.startFlash(myParent.gTmSelFntCol, stonetablet.TM_FLASH_STT_DURATION, stonetablet.TM_FLASH_END_DURATION);
					
					// A flash still happens inside the 200 ms window; only the sound is skipped.
					if ( nowTime - lastSelTime > 200 ) {
						lastSelTime = nowTime; 
						myParent.playSelSound();
					}
				}
				
			default:
				break;
			}
			
			return super.onTouchEvent(event);
		}
	}
