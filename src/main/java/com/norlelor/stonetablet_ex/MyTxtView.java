/*
 * Centred single-letter cell that can flash: a fade-in over anmSttDur milliseconds, then a
 * fade-out over anmEndDur. After the fade-out the text is made invisible and swapped for a random
 * letter. anmCnt is the phase shared with the inner listener: 0 is idle, 1 is fading in, 2 is
 * fading out. Every new cell flashes once on construction with short durations.
 */
package com.norlelor.stonetablet_ex;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

final class MyTxtView extends TextView {
		private int anmCnt = 0;
		private long anmSttDur;
		private long anmEndDur;
		private stonetablet myParent;
		
		public MyTxtView(Context _cont, int _id, int _size, CharSequence _text0) {
			super(_cont);
			myParent = (stonetablet)_cont;
			setId(_id);
			 
    		setGravity(Gravity.CENTER);
    		setTextSize(_size);
    		setText(_text0);
    		
    		// StartFlash
    		this.startFlash(myParent.gTmSelFntCol, 100, 500);
		}
		public void startFlash(int _selFntCol, long _sttDur, long _endDur) {
			// Only an idle view starts a flash, so touches during a running flash neither restart
			// it nor change its durations. The colour comes from the activity's current
			// gTmSelFntCol.
			if ( anmCnt <= 0 ) {
				anmSttDur = _sttDur;
				anmEndDur = _endDur;
				
    			this.setTextColor(myParent.gTmSelFntCol);
    			MyAnimationListenerImpl anmLis = new MyAnimationListenerImpl(this);
    			Animation anm = new AlphaAnimation(0, 1);
    			anm.setDuration(anmSttDur);
    			anm.setAnimationListener(anmLis);
    			this.setAnimation(anm);	
    			
    			anmCnt = 1;
			}
		}

		private class MyAnimationListenerImpl implements Animation.AnimationListener { 
			MyTxtView txtView;
			public MyAnimationListenerImpl(MyTxtView _txtView) {
				txtView = _txtView;
			}
	        public void onAnimationEnd(Animation animation) { 
	        	// The same listener is attached to the fade-out, so this runs twice per flash. At
	        	// phase 1 it starts the fade-out and advances to 2. At phase 2 it hides text and
	        	// shadow with a fully transparent colour and returns to 0, so the next flash can
	        	// begin.
	        	switch(txtView.anmCnt) {
	        	case 1:
	        		txtView.anmCnt++;
	        		Animation anm = new AlphaAnimation(1, 0);
	        		anm.setDuration(MyTxtView.this.anmEndDur);
	        		anm.setAnimationListener(this);
	        		txtView.setAnimation(anm);	
	        		break;
	        	case 2:
	        		txtView.anmCnt = 0;
	        		txtView.setTextColor(Color.argb(0, 0, 0, 0));
	        		txtView.setShadowLayer(0, 0, 0, Color.argb(0, 0, 0, 0));
	        		// Picks one of the 26 codes from 65 upward, an uppercase letter A to Z, which
	        		// stays hidden until the next flash.
	        		String str0 = Character.toString( (char)( 65 + Math.floor( Math.random() * 26 )));
	        		txtView.setText(str0);
	        		break;
	        	default:
	        		break;
	        	}
	        } 
	        public void onAnimationRepeat(Animation animation) { 
	        } 
	        public void onAnimationStart(Animation animation) { 
	        } 
	    }; 
	}
