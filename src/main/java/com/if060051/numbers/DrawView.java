/*
 * A word-search grid view. The player traces neighbouring cells of a square letter grid, either by
 * dragging a finger or by tapping a start cell and then stepping with direction codes. A traced
 * word that matches an entry of zodziai, read forwards or backwards, is removed from that list and
 * kept as a drawn path. Drag events flow from onTouchEvent into touch_start, touch_move and
 * touch_up, while onSingleTapUp, move and makeMove drive the step mode; all of them share points,
 * tasku, zingsniai, zingsniu and the last-cell fields. setMatrica, setZodziai and setView must run
 * before any input, and setView only once the view has a size, because setMatmenys splits the
 * current width and height into cells.
 */
package com.if060051.numbers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/* Works out virtual layers: 1st layer is virtual canvas, 2nd - path layer(word path that user draws),
 * 3rd - drawnpaths layer(paths from words that user found)
 */
public class DrawView extends LinearLayout implements GestureDetector.OnGestureListener{

    /**
     * Receives word changes, found words and step-mode updates. Every call site checks it for
     * null, so the view also works without a listener.
     */
    OnCustomEventListener mListener;
    public void setCustomEventListener(OnCustomEventListener eventListener) {
        mListener = eventListener;
    }


    /**
     * Name of the private preferences file whose sound entry is read once, in the constructor.
     */
    public static final String PREFS_NAME = "settings";
    public boolean sound = false;
    /**
     * Word value at the last click-sound check. touch_move compares currentWord against it so the
     * click plays once per letter change rather than on every move event.
     */
    public String oldWord = "";
    /**
     * Letters of the traced cells in trace order. arRado may replace it with its reverse.
     */
    public String currentWord = "";
    /**
     * Letter grid indexed [column][row], in the same i (x), j (y) order as taskai. It must be at
     * least celiu by celiu.
     */
    public char [][] matrica;
    /**
     * Words still to find. ismestiRasta takes each found word out.
     */
    public String [] zodziai;
    Paint paint = new Paint();
    /**
     * Number of words found so far, and also the next free slot in paths. setView resets it to 0.
     */
    public int rasta = 0;

    /**
     * Cells per side of the square grid, set by setView.
     */
    private int celiu = 9;
    /**
     * Column and row of the last cell on the trace. Adjacency checks and step moves start from
     * here.
     */
    int paskutineCeleX;
    int paskutineCeleY;
    /**
     * Set once setMatmenys has built the cell arrays. setView skips the rebuild while it is true.
     */
    boolean matmenysSudaryti = false;
    /**
     * When false, no touch or tap starts, extends or ends a trace.
     */
    private boolean piesti = true;
    /**
     * True while step mode is on. onTouchEvent then drops raw touches, and dispatchDraw keeps the
     * trace and a marker circle visible.
     */
    private boolean buttonsOpen = false;
    /**
     * True while a trace is live: from its first cell until release, leaving the view, or a found
     * word in step mode.
     */
    private Boolean touching = false;
    /**
     * Trace vertices: the centres of the traced cells in order, plus, during a drag, one more
     * point that follows the finger. addPoint grows it by 10 rows when full.
     */
    private float [][] points = new float[10][2];
    /**
     * Count of used rows in points.
     */
    private int tasku = 0;
    /**
     * Outlines of found words, in slots 0 to rasta-1.
     */
    private Path[] paths = new Path[10];
    /**
     * Inner rectangles, inset by a sixth of a cell on each side. A dragging finger must enter one
     * to reach that cell, so passing near a corner does not pick the side cells.
     */
    private Rect [][] taskai;
    /**
     * Full cell rectangles, used to find the first cell and to give centres in step mode.
     */
    private Rect [][] taskaiStart;
    /**
     * Cell last hit by a drag or chosen by move. In step mode it is kept equal to the last-cell
     * fields, and the straight moves read it for the axis they do not change.
     */
    private int xx, yy;
    /**
     * zingsniai holds each cell's 1-based position on the trace, or 0 when the cell is not on it;
     * zingsniu is the trace length in cells. Example: tracing (0,0) then (1,1) gives
     * zingsniai[0][0]=1, zingsniai[1][1]=2 and zingsniu=2.
     */
    int zingsniu = 0;
    int [][] zingsniai;
    private GestureDetector gestureScanner;

    /**
     * Both sounds play only while sound is true and are released by endAudio.
     */
    public MediaPlayer click_sound;
    public MediaPlayer atspejo_sound;


    /**
     * Reads the sound setting, prepares both sounds on the application context, and sets up the
     * translucent black stroke paint used for both the live trace and the found paths.
     */
    public DrawView(final Context context, AttributeSet attrs) {
        super(context, attrs);

            // Turns off the will-not-draw flag that a LinearLayout has by default, so this view
            // takes part in drawing.
            setWillNotDraw(false);

            gestureScanner = new GestureDetector(context, this);

            // Restore preferences
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // Sound is on when no value has been stored.
            sound = settings.getBoolean("sound", true);

            //inicializuojam garsus
            click_sound = MediaPlayer.create(context.getApplicationContext(), R.raw.click);
            click_sound.setAudioStreamType(AudioManager.STREAM_MUSIC);
            atspejo_sound = MediaPlayer.create(context.getApplicationContext(), R.raw.found_sound);
            atspejo_sound.setAudioStreamType(AudioManager.STREAM_MUSIC);

            //paint pozymiui
            Resources r = this.getResources();
            paint.setStrokeWidth(r.getDimension(R.dimen.paint_stroke_3));
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            paint.setAlpha(150);
            postInvalidate();
    }

    /**
     * Appends a vertex. When the array is full it is copied into one 10 rows larger, so the 11th
     * call grows a 10-row array to 20 rows.
     */
    public void addPoint(float x, float y)
    {
        if (tasku >= points.length) {
            float [][]newArr = new float[tasku + 10][2]; //+10

            for (int k = 0; k < points.length; k++) {
                newArr[k][0] = points[k][0];
                newArr[k][1] = points[k][1];
            }
            points = newArr;
        }
        points[tasku][0]=x;
        points[tasku][1]=y;
        tasku++;

    }

    /**
     * Moves the last vertex. With one point or none it does nothing, so the first cell centre is
     * never moved.
     */
    public void updatePoint(float x, float y)
    {
        if(tasku<=1)
            return;

        points[tasku-1][0]=x;
        points[tasku-1][1]=y;

    }

    /**
     * Undoes the last step of the trace and needs at least two points. It clears the cell holding
     * step zingsniu, makes the cell with step zingsniu-1 the last cell, drops the vertex before
     * the last by moving the last into its slot, and trims one letter from currentWord. Example:
     * points [c0, c1, c2, finger] with tasku 4 becomes [c0, c1, finger] with tasku 3.
     */
    public void removePoint(){
        if(tasku-2 >= 0)
        {
            for(int i=0; i<celiu; i++)
            {
                for(int j=0; j<celiu; j++)
                {
                    if(zingsniai[i][j]==zingsniu)
                        zingsniai[i][j]=0;
                    if(zingsniai[i][j]==zingsniu-1)
                    {
                        paskutineCeleX = i;
                        paskutineCeleY = j;
                    }
                }
            }
            zingsniu--;

            // With only two points nothing is copied; lowering tasku alone leaves just the first
            // centre.
            if(tasku - 2 > 0)
            {
                points[tasku-2][0]=points[tasku-1][0];
                points[tasku-2][1]=points[tasku-1][1];
            }
            tasku--;
            // Rebuilds currentWord without its last letter; an empty word stays empty.
            String kitas_zodis = "";
            for(int i=0; i<currentWord.length()-1; i++)
            {
                String s = Character.toString(currentWord.charAt(i));
                kitas_zodis += s;
            }
            currentWord = kitas_zodis;
            //visas ekranas updeitinamas
            if (mListener != null) {
                mListener.onEvent();
            }
        }
    }

    /**
     * Turns drawing on or off and, either way, discards any trace in progress. zingsniai must
     * already exist, so setView has to run first.
     */
    public void setPiesti(boolean b)
    {
        piesti = b;
        touching = false;
        tasku = 0;
        currentWord = "";
        oldWord = "";
        zingsniu=0;
        for(int i=0; i<celiu; i++)
        {
            for(int j=0; j<celiu; j++)
            {
                zingsniai[i][j]=0;
            }
        }
        invalidate();
    }

    /**
     * While this flag is true, onTouchEvent drops every touch.
     */
    public void setButtons(boolean b){
        buttonsOpen = b;
        invalidate();
    }

    public void setMatrica(char[][] m)
    {
            matrica = m;
    }

    /**
     * The array passed in is used as it is.
     */
    public void setZodziai(String[] z)
    {
        zodziai = z;
    }

    /**
     * Sets the grid size and starts a round, with the found count back at 0 and drawing on. The
     * cell arrays are built only on the first call and keep the size celiu had then. Old paths
     * stay in paths but are not drawn, because dispatchDraw reads only rasta slots.
     */
    public void setView(int h)
    {
        celiu = h;
        if(!matmenysSudaryti)
            setMatmenys();
        rasta = 0;
        piesti = true;
        invalidate();
    }

    @Override
    protected void onSizeChanged (int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Starts a drag at the cell whose full rectangle holds the touch. The first vertex is that
     * cell's centre, the second follows the finger, and step 1 is recorded. A touch outside every
     * cell only empties points and leaves touching as it was.
     */
    private void touch_start(float x, float y) {
        if(piesti && !buttonsOpen) {
            tasku = 0;
            outerloop:
            for (int i = 0; i < celiu; i++) {
                for (int j = 0; j < celiu; j++) {
                    if (taskaiStart[i][j].contains((int) x, (int) y)) {
                        xx = i;
                        yy = j;
                        touching = true;
                        oldWord = Character.toString(matrica[i][j]);
                        currentWord = Character.toString(matrica[i][j]);
                        if (mListener != null) {
                            mListener.onEvent();
                        }
                        paskutineCeleX = i;
                        paskutineCeleY = j;
                        addPoint(taskaiStart[i][j].exactCenterX(), taskaiStart[i][j].exactCenterY());
                        addPoint(x, y);
                        zingsniai[i][j] = 1;
                        zingsniu = 1;
                        break outerloop;
                    }
                }
            }
        }
    }

    /**
     * Extends, shortens or just follows the drag. A neighbour in any of the eight directions that
     * is not yet on the trace is added. Entering the cell before the last undoes the last step.
     * Any other position only moves the finger vertex.
     */
    private void touch_move(float x, float y) {
        if(piesti && !buttonsOpen && touching) {
            boolean galimaPereiti = false;
            outerloop:
            for (int i = 0; i < celiu; i++) {
                for (int j = 0; j < celiu; j++) {
                    if (taskai[i][j].contains((int) x, (int) y)) {
                        xx = i;
                        yy = j;
                        //tikrinti tik gretimas
                        if (!(paskutineCeleX == xx && paskutineCeleY == yy)) {
                            // Both the column and the row difference must be at most 1. Example:
                            // last cell (3,4) with the finger in (4,5) gives 1 and 1, so the step
                            // is allowed; the finger in (5,4) gives a column difference of 2 and
                            // is refused.
                            int pcX = paskutineCeleX - xx;
                            int pcY = paskutineCeleY - yy;
                            if (pcX < 0)
                                pcX *= -1;
                            if (pcY < 0)
                                pcY *= -1;
                            if (pcX < 2 && pcY < 2)
                                galimaPereiti = true;
                        }
                        // The non-zero test matters when zingsniu is 1: zingsniu-1 is then 0,
                        // which every cell off the trace would match.
                        if (zingsniai[i][j] == zingsniu - 1 && zingsniai[i][j] != 0) {
                            removePoint();
                            galimaPereiti = false;
                        } else if (zingsniai[i][j] > 0) // cell is already on the path
                            galimaPereiti = false;

                        if (galimaPereiti) {
                            // The new cell's centre replaces the finger vertex and a fresh finger
                            // vertex is appended, so points[k] stays the centre of the k-th
                            // letter.
                            float gal_x = taskai[i][j].exactCenterX();
                            float gal_y = taskai[i][j].exactCenterY();
                            paskutineCeleX = xx;
                            paskutineCeleY = yy;
                            zingsniu++;
                            zingsniai[i][j] = zingsniu;
                            updatePoint(gal_x, gal_y);
                            addPoint(x, y);
                            currentWord = currentWord + matrica[i][j];
                            if (mListener != null) {
                                mListener.onEvent();
                            }
                        }
                        break outerloop;
                    }
                }
            }
            // In a gap between inner rectangles, or after a refused or backed-up step, the finger
            // vertex simply follows the touch.
            if(!galimaPereiti)
                updatePoint(x,y);

            if (!oldWord.equals(currentWord)) {
                if (sound)
                    click_sound.start();
                oldWord = currentWord;
                if (mListener != null) {
                    mListener.onEvent();
                }
            }

            //uzdedam exit mechanizma
            if (y > this.getHeight() || y < 0 || x > this.getWidth() || x < 0) {
                currentWord = "";
                if (mListener != null) {
                    mListener.onEvent();
                }
                tasku = 0;
                touching = false;
            }
        }
    }

    /**
     * Ends a drag. While fewer than 10 words are found, a trace released inside the view whose
     * word is in zodziai, either way round, is removed from the list and its cell centres are kept
     * as a path. In every case the trace state is then cleared.
     */
    private void touch_up(float x, float y) {
        if(piesti && !buttonsOpen) {
            // paths holds 10 entries, so later finds are not recorded here.
            if (rasta < 10) {
                boolean rado = false;

                // arRado runs even for a release outside the view; its result is then ignored.
                boolean arRado = arRado();
                if (y > this.getHeight() || y < 0 || x > this.getWidth() || x < 0)
                    rado = false;
                else rado = arRado;

                if (rado) {
                    ismestiRasta(currentWord);
                    if(mListener!=null){
                        mListener.onEventRado();
                    }
                    if(sound)
                        atspejo_sound.start();

                    // One vertex per letter: the first currentWord.length() points are the cell
                    // centres in trace order, so the path follows the cells and not the finger.
                    Path path = new Path();
                    path.moveTo(points[0][0], points[0][1]);
                    for (int k = 1; k < currentWord.length(); k++) {
                        float x2 = points[k][0];
                        float y2 = points[k][1];
                        path.lineTo(x2, y2);
                    }
                    paths[rasta] = path;
                    rasta++;
                }
            }
            tasku = 0;

            currentWord = "";
            oldWord = "";
            if(mListener!=null)
                mListener.onEvent();

            zingsniu=0;
            for(int i=0; i<celiu; i++)
            {
                for(int j=0; j<celiu; j++)
                {
                    zingsniai[i][j]=0;
                }
            }
            touching = false;
        }
    }

    /**
     * Reports whether currentWord, read forwards or backwards, is in zodziai. A backward match
     * also replaces currentWord with its reversed spelling, so the removal and the stored path use
     * the listed form. Example: tracing "ABC" while "CBA" is listed returns true and leaves
     * currentWord as "CBA".
     */
    public boolean arRado(){
        boolean rado = false;
        int len1 = currentWord.length();
        String galZodis = "";
        // Builds the reversed word by reading currentWord from its last letter to its first.
        for(int i=len1-1; i>=0; i--)
        {
            String s = Character.toString(currentWord.charAt(i));
            galZodis += s;
        }
        // A forward match is noted, but the backward check below still runs and can rewrite
        // currentWord.
        for(int i=0; i<zodziai.length ; i++) {
            if (currentWord.equals(zodziai[i])) {
                rado = true;
                break;
            }
        }

            // a word drawn backwards also counts
            for (int j = 0; j < zodziai.length; j++) {
                if (galZodis.equals(zodziai[j])) {
                    currentWord = galZodis;
                    return true;
                }
            }

        return rado;
    }

    /**
     * In step mode, touches are consumed and ignored. Otherwise each event goes to the gesture
     * detector first and then to the drag handlers. Returning true keeps the MOVE and UP events of
     * the gesture coming.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(buttonsOpen)
            return true;
        float x = event.getX();
        float y = event.getY();

            // For a tap, the detector calls onSingleTapUp on the same ACTION_UP before touch_up
            // runs. touch_up then clears that one-cell trace unless buttonsOpen was set during the
            // listener call.
            gestureScanner.onTouchEvent(event);

            switch (event.getAction()) {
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
            return true;
    }

    /**
     * Replaces zodziai with a new array lacking s; the array given to setZodziai is left as it
     * was. s must appear exactly once, because the new array is exactly one shorter. Example:
     * ["AB","CD","EF"] without "CD" gives ["AB","EF"].
     */
    public void ismestiRasta(String s)
    {
        String [] naujas = new String[zodziai.length-1];
        int j=0;
            for(int i=0; i<zodziai.length; i++){
                if(!zodziai[i].equals(s)){
                    naujas[j]=zodziai[i];
                    j++;
                }
            }
        zodziai = naujas;
    }

    /**
     * Draws over the child views. It first draws the live trace as segments between consecutive
     * vertices, then a circle on the last vertex in step mode, and then the found paths.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if(touching || buttonsOpen) {
            if (tasku >= 2) {
                for (int k = 0; k < tasku - 1; k++) {
                    float x1 = points[k][0];
                    float y1 = points[k][1];
                    float x2 = points[k + 1][0];
                    float y2 = points[k + 1][1];
                    canvas.drawLine(x1, y1, x2, y2, paint);
                }
            }
            if (buttonsOpen && tasku > 0) {
                // The radius is a third of the cell width, and the width is divided by celiu as an
                // int first. Example: a 900-pixel view with 9 cells gives 100/3, about 33.3.
                float radius = getWidth() / celiu;
                radius /= 3;
                canvas.drawCircle(points[tasku - 1][0], points[tasku - 1][1], radius, paint);
            }
        }

        // At most 10 paths are drawn, matching the size of paths.
        int max = rasta;
        if(max > 10)
            max = 10;
        for (int g = 0; g < max; g++) {
            canvas.drawPath(paths[g], paint);

        }
    }

    /**
     * Step-mode move from the last cell. The codes are 1 up-left, 2 up, 3 up-right, 4 left, 6
     * right, 7 down-left, 8 down and 9 down-right; any other value does nothing. A step off the
     * grid or onto a cell already on the trace is ignored, and a step onto the previous cell
     * undoes the last step. Otherwise makeMove adds the cell.
     */
    public void move(int krypciuRodykles){
        switch(krypciuRodykles) {
            case 1://leftup
                if(paskutineCeleX==0 || paskutineCeleY == 0){
                    return;
                }
                else{
                   int n = paskutineCeleX;
                   int m = paskutineCeleY;
                    n--;
                    m--;
                    // Backing up: removePoint makes the previous cell the last one, and
                    // updatePoint places the last vertex on that cell's centre.
                    if (zingsniai[n][m] == zingsniu - 1 && zingsniai[n][m] != 0) {
                        removePoint();
                        // xx and yy are resynced to the new last cell, because the straight moves
                        // read them.
                        xx=paskutineCeleX;
                        yy=paskutineCeleY;
                        updatePoint(taskai[n][m].exactCenterX(), taskai[n][m].exactCenterY());
                        invalidate();
                        return;
                    } else if (zingsniai[n][m] > 0) // cell is already on the path
                        return;
                    else{
                        xx=n;
                        yy=m;
                        makeMove();
                    }
                }
                break;
            case 2://up
              if(paskutineCeleY == 0)
                    return;
                else{
                  int m = paskutineCeleY;
                  m--;
                  // The vertical moves take the column from xx, which step mode keeps equal to
                  // paskutineCeleX.
                  if (zingsniai[xx][m] == zingsniu - 1 && zingsniai[xx][m] != 0) {
                      removePoint();
                      xx=paskutineCeleX;
                      yy=paskutineCeleY;
                      updatePoint(taskai[xx][m].exactCenterX(), taskai[xx][m].exactCenterY());
                      invalidate();
                      return;
                  } else if (zingsniai[xx][m] > 0) // cell is already on the path
                      return;
                  else{
                      yy=m;
                      makeMove();
                  }
                }
                break;
            case 3://rightup
                if(paskutineCeleX>=celiu-1 || paskutineCeleY == 0){
                    return;
                }
                else{
                    int n = paskutineCeleX;
                    int m = paskutineCeleY;
                    n++;
                    m--;
                    if (zingsniai[n][m] == zingsniu - 1 && zingsniai[n][m] != 0) {
                        removePoint();
                        xx=paskutineCeleX;
                        yy=paskutineCeleY;
                        updatePoint(taskai[n][m].exactCenterX(), taskai[n][m].exactCenterY());
                        invalidate();
                        return;
                    } else if (zingsniai[n][m] > 0) // cell is already on the path
                        return;
                    else{
                        xx=n;
                        yy=m;
                        makeMove();
                    }
                }
                break;
            case 4://leftmid
                if(paskutineCeleX==0)
                    return;
                else{
                    int n = paskutineCeleX;
                    n--;
                    // The horizontal moves take the row from yy, which step mode keeps equal to
                    // paskutineCeleY.
                    if (zingsniai[n][yy] == zingsniu - 1 && zingsniai[n][yy] != 0) {
                        removePoint();
                        xx=paskutineCeleX;
                        yy=paskutineCeleY;
                        updatePoint(taskai[n][yy].exactCenterX(), taskai[n][yy].exactCenterY());
                        invalidate();
                        return;
                    } else if (zingsniai[n][yy] > 0) // cell is already on the path
                        return;
                     else{
                        xx=n;
                        makeMove();
                    }
                }
                break;
            case 6://rightmid
                if(paskutineCeleX>=celiu-1)
                    return;
                else{
                    int n = paskutineCeleX;
                    n++;
                    if (zingsniai[n][yy] == zingsniu - 1 && zingsniai[n][yy] != 0) {
                        removePoint();
                        xx=paskutineCeleX;
                        yy=paskutineCeleY;
                        updatePoint(taskai[n][yy].exactCenterX(), taskai[n][yy].exactCenterY());
                        invalidate();
                        return;
                    } else if (zingsniai[n][yy] > 0) // cell is already on the path
                        return;
                    else{
                        xx=n;
                        makeMove();
                    }
                }
                break;
            case 7://leftdown
                if(paskutineCeleX==0 || paskutineCeleY >= celiu-1){
                    return;
                }
                else{
                    int n = paskutineCeleX;
                    int m = paskutineCeleY;
                    n--;
                    m++;
                    if (zingsniai[n][m] == zingsniu - 1 && zingsniai[n][m] != 0) {
                        removePoint();
                        xx=paskutineCeleX;
                        yy=paskutineCeleY;
                        updatePoint(taskai[n][m].exactCenterX(), taskai[n][m].exactCenterY());
                        invalidate();
                        return;
                    } else if (zingsniai[n][m] > 0) // cell is already on the path
                        return;
                    else{
                        xx=n;
                        yy=m;
                        makeMove();
                    }
                }
                break;
            case 8://down
                if(paskutineCeleY >= celiu-1)
                    return;
                else{
                    int m = paskutineCeleY;
                    m++;
                    if (zingsniai[xx][m] == zingsniu - 1 && zingsniai[xx][m] != 0) {
                        removePoint();
                        xx=paskutineCeleX;
                        yy=paskutineCeleY;
                        updatePoint(taskai[xx][m].exactCenterX(), taskai[xx][m].exactCenterY());
                        invalidate();
                        return;
                    } else if (zingsniai[xx][m] > 0) // cell is already on the path
                        return;
                    else{
                        yy=m;
                        makeMove();
                    }
                }
                break;
            case 9://rightdown
                if(paskutineCeleX>=celiu-1 || paskutineCeleY >= celiu-1){
                    return;
                }
                else{
                    int n = paskutineCeleX;
                    int m = paskutineCeleY;
                    n++;
                    m++;
                    if (zingsniai[n][m] == zingsniu - 1 && zingsniai[n][m] != 0) {
                        removePoint();
                        xx=paskutineCeleX;
                        yy=paskutineCeleY;
                        updatePoint(taskai[n][m].exactCenterX(), taskai[n][m].exactCenterY());
                        invalidate();
                        return;
                    } else if (zingsniai[n][m] > 0) // cell is already on the path
                        return;
                    else{
                        xx=n;
                        yy=m;
                        makeMove();
                    }
                }
                break;
        }
    }

    /**
     * Adds cell (xx, yy) to the step-mode trace by appending its letter and centre, recording its
     * step number and notifying the listener. If the word now matches either way round, it is
     * removed from zodziai and stored as a path, and both the trace and step mode are cleared.
     */
    public void makeMove(){
        currentWord += Character.toString(matrica[xx][yy]);
        // Syncing oldWord stops a later drag from replaying the click for this letter.
        oldWord = currentWord;
        if(sound)
            click_sound.start();
        if(mListener!=null){
            mListener.onEventOpenButtons();
        }
        paskutineCeleX = xx;
        paskutineCeleY = yy;
        addPoint(taskaiStart[xx][yy].exactCenterX(),  taskaiStart[xx][yy].exactCenterY());
        zingsniu++;
        zingsniai[xx][yy] = zingsniu;
        invalidate();

        //check if we found a word
        if(!arRado())
            return;

        ismestiRasta(currentWord);
        if(mListener!=null){
            mListener.onEventRado();
        }
        if(sound)
            atspejo_sound.start();
        Path path = new Path();
        path.moveTo(points[0][0], points[0][1]);
        // In step mode points hold only cell centres, one per letter, so the path runs through the
        // traced cells.
        for (int k = 1; k < currentWord.length(); k++) {
            float x2 = points[k][0];
            float y2 = points[k][1];
            path.lineTo(x2, y2);
        }
        paths[rasta] = path;
        rasta++;

        //reset everything
        buttonsOpen = false;
        touching = false;
        tasku = 0;
        currentWord = "";
        oldWord = "";
        if(mListener!=null)
            mListener.onEvent();

        zingsniu=0;
        for(int i=0; i<celiu; i++)
        {
            for(int j=0; j<celiu; j++)
            {
                zingsniai[i][j]=0;
            }
        }
        invalidate();
    }

    /**
     * Divides the view into celiu by celiu cells. Width and height are divided by celiu as ints,
     * so leftover pixels form a strip on the right and bottom that no cell covers.
     */
    public void setMatmenys() {
        taskai = new Rect[celiu][celiu];
        taskaiStart = new Rect[celiu][celiu];
        zingsniai = new int[celiu][celiu];

        float cellWidth = this.getWidth() / celiu;
        float cellHeight = this.getHeight() / celiu;
        // Example: width 900 with celiu 9 gives a cell width of 100 and an inset of about 16.67,
        // so column 2 spans 200 to 300 in full and 216 to 283 inside.
        float skirtumas = cellWidth / 6;
        float skirtumas2 = cellHeight / 6;

        for (int i = 0; i < celiu; i++) {
          for (int j = 0; j < celiu; j++) {
              // inner area used while dragging, full cell used for the first touch
              Rect r = new Rect((int) (i * cellWidth + skirtumas), (int)(j * cellHeight + skirtumas2), (int) ((i + 1) * cellWidth - skirtumas), (int) ((j + 1) * cellHeight - skirtumas2));
              taskai[i][j] = r;
              Rect rr = new Rect((int) (i * cellWidth), (int)(j * cellHeight), (int) ((i + 1) * cellWidth), (int) ((j + 1) * cellHeight));
              taskaiStart[i][j] = rr;
              zingsniai[i][j] = 0;
            }
        }
        matmenysSudaryti=true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }
    /**
     * Frees both players. Nulling them makes a second call do nothing.
     */
    public void endAudio()
    {
        if (click_sound != null) {
            click_sound.release();
            click_sound = null;
        }
        if (atspejo_sound != null) {
            atspejo_sound.release();
            atspejo_sound = null;
        }

    }
    /**
     * Callbacks to the host: onEvent when currentWord changes or a trace ends, onEventRado when a
     * word is found, and onEventOpenButtons when step mode starts a trace or adds a cell.
     */
    public interface OnCustomEventListener {
        void onEvent();
        void onEventRado();
        void onEventOpenButtons();
    }

    /**
     * Of the detector callbacks, only onSingleTapUp has any effect.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * Starts a step-mode trace at the tapped cell. Only its centre is stored, with no finger
     * vertex, and the listener gets onEventOpenButtons. A tap outside every cell only empties
     * points. The return value is not read, because onTouchEvent ignores the detector's result.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if(!piesti)
            return false;
            tasku = 0;
        float x = e.getX();
        float y = e.getY();
        outerloop:
        for (int i = 0; i < celiu; i++) {
            for (int j = 0; j < celiu; j++) {
                if (taskaiStart[i][j].contains((int) x, (int) y)) {
                    xx = i;
                    yy = j;
                    touching = true;
                    oldWord = Character.toString(matrica[i][j]);
                    currentWord = Character.toString(matrica[i][j]);
                    if (mListener != null) {
                        mListener.onEventOpenButtons();
                    }
                    paskutineCeleX = i;
                    paskutineCeleY = j;
                    addPoint(taskaiStart[i][j].exactCenterX(), taskaiStart[i][j].exactCenterY());
                    zingsniai[i][j] = 1;
                    zingsniu = 1;
                    invalidate();
                    break outerloop;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }


}
