/*
 * Runs a letter-grid word search on top of a LinearLayout. The view splits its area into celiu by
 * celiu cell rectangles, and the user drags a straight line from one cell to another. The letters
 * along that line are read from matrica and checked, forwards or reversed, against zodziai. Touch
 * events pass from onTouchEvent into touch_start, touch_move and touch_up, which share the start
 * cell, the current cell and the word being built. Found words are removed from the list, and
 * their endpoints are stored in points for dispatchDraw to redraw with the live drag line.
 * matrica, zodziai and setView must be set before touches arrive, because the hit tests read
 * taskai and matrica.
 */
package com.if060051.numbers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class DrawView_line extends LinearLayout {
	
	public static final String PREFS_NAME = "settings";
    
    private float startX,startY;
    private float stopX, stopY;
    /**
     * xx,yy is the cell currently under the finger and startXX,startYY the cell where the drag
     * began; the first index is the column (x) and the second the row (y), as built in
     * setMatmenys.
     */
    private int xx,yy,startXX,startYY;
    
    public boolean sound = false;
    
    
    public String oldWord = "";
    public String currentWord = "";

    
    Paint paint = new Paint();
    /**
     * Counts the words found so far and is also the next free slot in points.
     */
    public int rasta = 0;
    
    /**
     * Holds up to 10 found-word lines, indexed as [word][0 start, 1 end][0 x, 1 y].
     */
    private  float[][][] points = new float[10][2][2];
    
    private Rect[][] taskai; 
    private int celiu = 9; // pagal nutylejima
    
    public char[][] matrica;
    public String[] zodziai;
    
    /**
     * Set by setMatmenys, so setView builds taskai only once; a later setView with a different
     * celiu keeps the old rectangles.
     */
    boolean matmenysSudaryti = false;
    
    private boolean piesti = true;

    private Boolean touching = false;
    
    public MediaPlayer click_sound;
    public MediaPlayer atspejo_sound;
    
    public void setCustomEventListener(OnCustomEventListener eventListener) {
        mListener = eventListener;
    }
    /**
     * onEvent fires whenever currentWord changes or is reset, and onEventRado fires once per found
     * word.
     */
    OnCustomEventListener mListener;

    public interface OnCustomEventListener {
        public void onEvent();
        public void onEventRado();
    }

    public DrawView_line(Context context, AttributeSet attributes){
        super(context, attributes);
        
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        
		// Sound is on when no value has been stored yet.
		sound = settings.getBoolean("sound", true);
		
		click_sound = MediaPlayer.create(context.getApplicationContext(), R.raw.click);
		click_sound.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		atspejo_sound = MediaPlayer.create(context.getApplicationContext(), R.raw.found_sound);
		atspejo_sound.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
        setWillNotDraw(false);
		Resources r = this.getResources();	
        paint.setStrokeWidth(r.getDimension(R.dimen.paint_stroke_3));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setAlpha(150);
        
        postInvalidate();
    }

    /**
     * Turning drawing on or off also drops any drag in progress, so its line stops being drawn.
     */
    public void setPiesti(boolean p){
    	piesti = p;
    	touching = false;
    	invalidate();
    }
    
    /**
     * The caller's array is kept and must be at least celiu by celiu.
     */
    public void setMatrica(char[][] mat){
        matrica = mat;	
    }
    
    /**
     * zodziai becomes the caller's array, which ismestiRasta later shrinks.
     */
    public void setZodziai(String[] zodz){
        zodziai = zodz;	
    }
    
    /**
     * Resetting rasta hides every stored line from the previous grid.
     */
    public void setView(int celiu_){
    	celiu = celiu_;
    	
    	if(!matmenysSudaryti) setMatmenys();
    	
    	rasta =0;
    	piesti = true;
    	invalidate();
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void touch_start(float x, float y){
    
    	if (!piesti) return;
    	
        // Setting jj to celiu ends only the inner loop, but the cells are half-open,
        // non-overlapping Rects, so at most one can match.
        for (int ii=0; ii<celiu; ii++) for (int jj=0; jj<celiu; jj++){
        	
        	if (taskai[ii][jj].contains((int)x,(int)y)) {
        		startX = taskai[ii][jj].exactCenterX();
        		startY = taskai[ii][jj].exactCenterY();
        		stopX=x;
        		stopY=y;
        		startXX=ii;
        		startYY=jj;
        		xx=ii;
        		yy=jj;
        		touching = true;
        		// Both words start as the touched letter, so a move only signals a change once the
        		// word grows.
        		oldWord = Character.toString(matrica[ii][jj]);
        		currentWord = Character.toString(matrica[ii][jj]);
        		if (mListener != null) {
         	        mListener.onEvent();
         	    }
        		jj=celiu;
        	}
        }
    }
    private void touch_move(float x, float y) {
    	
    	if (!piesti || !touching) return;
    	
    	stopX=x;
		stopY=y;
		
        // If the finger is over no cell, for example in the leftover strip from integer division,
        // xx and yy keep the last cell.
        for (int ii=0; ii<celiu; ii++) for (int jj=0; jj<celiu; jj++){
        	
        	if (taskai[ii][jj].contains((int)x,(int)y)) {
        		xx=ii;
        		yy=jj;
        		jj=celiu;
        	}
        }
        // straight becomes true only for a row, a column or a 45-degree diagonal. Example: from
        // (2,3) to (5,6), 5-2 == 6-3, so the word reads matrica[2][3], [3][4], [4][5], [5][6].
        boolean straight = false;
        if (startYY==yy) { //horizontal
        	if (startXX<xx) {	
        		currentWord ="";
        		for (int ii=startXX; ii<=xx;ii++) {
        			currentWord+= matrica[ii][startYY];
        		}
        		straight = true;
                }
        	if (startXX>xx){	
        		currentWord ="";
        		for (int ii=startXX; ii>=xx;ii--) {
        			currentWord+= matrica[ii][startYY];
        		}
        		straight = true;
        	} 
        }
        if (startXX==xx) { //vertical
        	if (startYY<yy){	
        		currentWord ="";
        		for (int ii=startYY; ii<=yy;ii++) {
        			currentWord+= matrica[startXX][ii];
        		}
        		straight = true;
                }
        	if (startYY>yy){	
        		currentWord ="";
        		for (int ii=startYY; ii>=yy;ii--) {
        			currentWord+= matrica[startXX][ii];
        		}
        		straight = true;
        	} 
        }
        if (startXX<xx) { //diagonals to the right
        	if (startYY<yy)
        	if (xx-startXX == yy-startYY){
        		currentWord ="";
        		for (int ii=startXX,yyy=startYY; ii<=xx;ii++) {
        			currentWord+= matrica[ii][yyy];
        			yyy++;
        		}
        		straight = true;
        	}
        	if (startYY>yy)
            if (xx-startXX == startYY-yy){
            	currentWord ="";
        		for (int ii=startXX,yyy=startYY; ii<=xx;ii++) {
        			currentWord+= matrica[ii][yyy];
        			yyy--;
        		}
        		straight = true;
            }
        }
        if (startXX>xx) { //diagonals to the left
        	if (startYY<yy)
            	if (startXX-xx == yy-startYY){
            		currentWord ="";
            		for (int ii=startXX,yyy=startYY; ii>=xx;ii--) {
            			currentWord+= matrica[ii][yyy];
            			yyy++;
            		}
            		straight = true;
            	}
        	if (startYY>yy){
                if (startXX-xx == startYY-yy){
                	currentWord ="";
                	for (int ii=startXX,yyy=startYY; ii>=xx;ii--) {
                		currentWord+= matrica[ii][yyy];
                		yyy--;
                	}
                	straight = true;
                }
        	}
        }
        if (!oldWord.equals(currentWord)) {
        	if (sound)
        	click_sound.start();
        	oldWord = currentWord;
        	if (mListener != null) {
    	        mListener.onEvent();
    	    }
        }		
        
        // Leaving the view's bounds cancels the word even though xx and yy still point at a cell.
        if (stopY>this.getHeight() || stopY < 0 
        		|| stopX>this.getWidth() || stopX<0) straight = false;
        
        // Returning to the start cell also lands here, because no branch handles a zero-length
        // line, so the word becomes empty.
        if (!straight) {
        	currentWord ="";
        	if (mListener != null) {
    	        mListener.onEvent();
    	    }	
	    }	
    }
    
    private void touch_up(float x, float y){
    	
    	if (!piesti) return;
    	
    	// Caps found words at the 10 slots in points.
    	if (rasta<10) {
    	boolean rado = false;
    	
    	// The reversed word lets a backwards drag match; on a match, currentWord takes the list's
    	// spelling so removal finds it.
    	String reverse = "";
    	for (int bb = currentWord.length()-1;bb>=0;bb--){
    		reverse+=currentWord.charAt(bb);
    	}
    	for (int tt = 0; tt<zodziai.length; tt++){
    		if (currentWord.equals(zodziai[tt])) {  rado=true; break;}
    		
    	}
    	for (int tt = 0; tt<zodziai.length; tt++){
    		if (reverse.equals(zodziai[tt])) {  rado=true; currentWord=reverse; break;}
    		
    	}
    	// Releasing outside the view rejects the word, even if it matched.
    	if (y>this.getHeight() || y < 0 
        		|| x>this.getWidth() || x<0) rado = false;

        if (rado) {
        	// The word is removed before the listener runs, so a listener reading zodziai sees the
        	// shortened list.
        	ismestiRasta(currentWord);
        	
        	if (mListener != null) {
        		mListener.onEventRado();
        	    }
        	if (sound)
        		atspejo_sound.start();
	        
            points[rasta][0][0]=startX;
            points[rasta][0][1]=startY;
            // The end is snapped to the centre of the last cell, not to the release point.
            points[rasta][1][0]=taskai[xx][yy].exactCenterX();
            points[rasta][1][1]=taskai[xx][yy].exactCenterY();
            rasta++;
        }
    	}
        // The reset is reported through onEvent so the listener can clear any shown word.
        currentWord = "";
        oldWord = "";
        if (mListener != null) {
		        mListener.onEvent();
		    }	
        touching = false;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event){
        float x=event.getX();
        float y=event.getY();
        switch(event.getAction()) {
	        case MotionEvent.ACTION_DOWN: 
	        	touch_start(x, y);
	        	invalidate();
	        	break;
	        case MotionEvent.ACTION_MOVE: 
	        	touch_move(x, y);
	        	invalidate();
	        	break;
	        case MotionEvent.ACTION_UP: 
	        	touch_up(x, y);
	        	invalidate();
	        	break;
        }
        // Returning true for every event keeps the MOVE and UP events coming after a DOWN.
        return true;
    }
    
    /**
     * Builds an array one shorter, holding every entry not equal to kas. kas must occur exactly
     * once: removing "CD" from {"AB","CD"} gives {"AB"}.
     */
    public void ismestiRasta(String kas){
    	String[] zodziukai;
    	zodziukai = new String[zodziai.length-1];
    	
    	int j = 0;
    	for (int ii=0; ii<zodziai.length;ii++){
    		if (!zodziai[ii].equals(kas)){
    			zodziukai[j]=zodziai[ii];
    			j++;
    		}	
    	}
    	zodziai = zodziukai;
    }
   
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        
        if (touching) canvas.drawLine(startX, startY, stopX,stopY, paint);
        
        // Never draws more than the 10 lines points can hold.
        int skaic = rasta;
        if (skaic>10) skaic = 10;
        
        for (int ii=0; ii<skaic; ii++){
            canvas.drawLine(points[ii][0][0], points[ii][0][1], points[ii][1][0],points[ii][1][1], paint); 
         }
    }
    
    /**
     * Cell size comes from integer division, then conversion to float. Example: 455 px wide with 9
     * cells gives 50 px cells, so column i spans 50i to 50(i+1) and the rightmost 5 px belong to
     * no cell. If the view has no size yet, every rectangle is empty.
     */
    public void setMatmenys(){
        taskai = new Rect[celiu][celiu];

        int aukstis = 0;
        float cellWidth = this.getWidth()/celiu;
        float cellHeight = this.getHeight()/celiu;

        for (int i=0; i<celiu; i++){
            aukstis = 0;
            for (int j=0; j<celiu;j++){ 
            	taskai[i][j]= new Rect((int)(cellWidth*i),(int)(cellHeight*aukstis),(int)(cellWidth*(i+1)),(int)(cellHeight*(aukstis+1)));
            	aukstis++;
            }
         }
        matmenysSudaryti = true;
    }
    
    
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
    
    /**
     * Releases both players and clears the fields; the null checks make a second call do nothing.
     */
    public void endAudio() {
        if (click_sound != null) {
            click_sound.release();
            click_sound = null;
        }
        if (atspejo_sound != null) {
            atspejo_sound.release();
            atspejo_sound = null;
        }
    }
}
