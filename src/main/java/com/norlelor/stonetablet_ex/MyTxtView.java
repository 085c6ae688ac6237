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
		public void startFlash(int _selColId, long _sttDur, long _endDur) {
			if ( anmCnt <= 0 ) {
				anmSttDur = _sttDur;
				anmEndDur = _endDur;
				
				float anmSttAlpha = 0;
    			this.setTextColor(myParent.gTmSelFntCol);
    			MyAnimationListenerImpl anmLis = new MyAnimationListenerImpl(this);
    			Animation anm = new AlphaAnimation(anmSttAlpha, 1);
    			anm.setDuration(anmSttDur);
    			anm.setAnimationListener(anmLis);
    			this.setAnimation(anm);	
    			
    			anmCnt = 1;
			}
		}

		private class MyAnimationListenerImpl implements Animation.AnimationListener { 
			MyTxtView myParent;
			public MyAnimationListenerImpl(MyTxtView _parent) {
				myParent = _parent;
			}
	        public void onAnimationEnd(Animation animation) { 
	        	switch(myParent.anmCnt) {
	        	case 1:
	        		myParent.anmCnt++;
	        		Animation anm = new AlphaAnimation(1, 0);
	        		anm.setDuration(MyTxtView.this.anmEndDur);
	        		anm.setAnimationListener(this);
	        		myParent.setAnimation(anm);	
	        		break;
	        	case 2:
	        		myParent.anmCnt = 0;
	        		myParent.setTextColor(Color.argb(0, 0, 0, 0));
	        		myParent.setShadowLayer(0, 0, 0, Color.argb(0, 0, 0, 0));
	        		String str0 = Character.toString( (char)( 65 + Math.floor( Math.random() * 26 )));
	        		myParent.setText(str0);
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
