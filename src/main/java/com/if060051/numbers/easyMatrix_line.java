package com.if060051.numbers;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import java.io.IOException;
import java.util.Random;

/**
 * Zodzio parinkimo, generavimo logika
 * 
 */

public class easyMatrix_line {

	private String abcdef; // simboliai, is kuriu generuojami zodziai
	private int kategorija = 0; // pasirinkta kategorija
	private int[] xsai; //x pozicijos
	private int[] ykai; //y pozicijos
	private int[] kryptys; //krypstys
	/**
	 * Indexed as matrica[x][y]; '.' marks an empty cell.
	 */
	char[][] matrica; // X koordinate, Y koordinate
	String[] zodziai; //masyvas su zodziais
	private String[] kategorijos; //kategoriju masyvas
	private String bestTime; //geriausias rezultatas
	private DataBaseHelper myDbHelper; //duomenu bazes objektas
	/**
	 * Words are placed until this reaches 6, the size of zodziai.
	 */
	int zodziu = 0; // bendra generuotu zodziu suma - generuojam tol, kol < 6
	private boolean db_open = false; //ar atidaryta DB
	int count = 0; // zodziu generacijos skaitliukas nuo paskutinio clean() iskvietimo
	
	public easyMatrix_line(int kategorija, Context c)
	{	
		myDbHelper = new DataBaseHelper(c); //objekto sukurimas
		
		// Both the words and the filler characters are drawn from these ten digits.
		abcdef = "0123456789"; //skaiciai 0-9	
		this.kategorija = kategorija; //gautos kategorijos inicializacija
		kategorijos = c.getResources().getStringArray(R.array.kategorijos_array);
		//matricos sukurimas su default pildymu '.'
		matrica = new char[9][9];
		// Every cell starts as '.', the marker the fit checks treat as free.
		for(int i = 0; i < 9; i++)
			for(int j = 0; j < 9; j++)
				matrica[j][i] = '.';
		zodziai = new String[6];
		
		// The database is opened only long enough to read the best time for the chosen category
		// name.
		open_db();
		bestTime = myDbHelper.getLaikas(kategorijos[this.kategorija], 0);
		close_db();

	}
	/** DB atidarymas */
	public void open_db()
	{
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			// A failed copy is rethrown as an Error, not a checked exception.
			throw new Error("Unable to create database");
		}
		try {
			myDbHelper.openDataBase();
			db_open = true;
		}catch(SQLException sqle){
			throw sqle;
		}
	}
	/** DB uzdarymas */
	public void close_db()
	{
		myDbHelper.close();
		db_open = false;
	}
	/** Sugeneruoja atsitiktini 4-8 simboliu zodi, kuris nesikerta su jau sugeneruotais.
	 * Po 100 generavimu matrica ir zodziai isvalomi.
	 * @return sugeneruotas zodis
	 * */
	public String gautiZodi()
	{
		// After 100 words drawn since the last clean(), the grid and word list are reset and
		// filling starts over.
		if(count>=100)
			clean(); // per daug bandymu - pradedam is naujo
		Random gen = new Random();
		boolean praejo = false;
		String zodis = "";
		
		while(!praejo)
		{
			zodis = ""; // generuojam nauja zodi is abcdef
			// nextInt(5) gives 0..4, so lengths are 4..8, and a word of up to 8 cells can fit in
			// any direction on the 9x9 grid.
			int ilgis = gen.nextInt(5)+4;
			for(int j = 0; j < ilgis; j++)
				zodis = zodis + Character.toString(abcdef.charAt(gen.nextInt(abcdef.length())));
			// Drawing repeats until tinka accepts, so this loop does not end if no candidate can
			// pass.
			praejo = tinka(zodis);
		}
		count++;
		return zodis;
	}
	/** Patikrinimas, ar zodis nera jau sugeneruoto zodzio dalis ir ar jo neapima
	 * @param zodis - nagrinejamas zodis
	 * @return true, jei zodis tinka
	 * */
	public boolean tinka(String zodis)
	{
		// A word passes unless it is contained in an already placed word or contains one; equal
		// words are rejected as well.
		boolean praejo = true;
		try{
			for(int i = 0; i < zodziu; i++)
			{
				// The shorter of the two strings is looked up in the longer one.
				if(zodis != null && zodziai[i] != null)
					if(zodis.length() <= zodziai[i].length()) {
						if(zodziai[i].contains(zodis))
							{ praejo = false; break;}
					}
					else{
						if(zodis.contains(zodziai[i]))
							{ praejo = false; break;}
					}
			}
		}catch(Exception ee)
		{
			// Any exception is only logged, and praejo keeps the value it had at that point.
			Log.e("kyrie", ee.getMessage(), ee.getCause());
		}

		return praejo;
	}
	/**
	 * @return geriausio laiko stringa
	 */
	public String getGeriausiasLaikas(){ return bestTime; }
	
	/**
	 * Matricos pildymo procedura, algoritmas:
	 * <ul>
	 * <li> Generuojam zodi su gautiZodi().
	 * <li> Is krypciu masyvo kryptys (0-8) atsitiktinai parenkam krypti ir ja pasalinam.
	 * <li> Pagal krypti is koordinaciu masyvu xsai ir ykai pasalinam koordinates, nuo kuriu zodis netilptu.
	 * <li> Atsitiktinai imam x ir y koordinates (jas pasalindami) ir tikrinam, ar zodis telpa nesikirsdamas su kitomis raidemis.
	 * <li> Jei tinka - irasom zodi i matrica ir i zodziai masyva.
	 * <li> Kol zodziu skaicius mazesnis uz 6 - generuojam toliau.
	 * <li> Gavus 6 - likusius langelius uzpildom atsitiktiniais simboliais.
	 * </ul>
	 */
	public void generuoti()
	{
		if(!db_open)
			open_db();
		String zodis = gautiZodi();
		// Directions 0-7 are handled by the switch below; 8 has no case, so drawing it places
		// nothing and only removes it from the pool.
		kryptys = new int[]{0,1,2,3,4,5,6,7,8};//dinamiskas kryptiu masyvas
		boolean fit = false;
		
		int xI = 0, yI = 0; //koordinaciu int reiksmes (atsitiktines, bet galiojancios)
		int buvoZodziu = zodziu;
		while(!fit)
		{                
			// Both coordinate pools are refilled for each direction tried and then trimmed by word
			// length.
			xsai = new int[]{0,1,2,3,4,5,6,7,8}; //kiekvienai linijai (zodziui) galimos x,y koordinates
			ykai = new int[]{0,1,2,3,4,5,6,7,8};// -||-
			//generuojam atsitiktine krypti
			Random gen = new Random();
			// Each direction is drawn at most once per word, so the outer loop ends after at most
			// nine tries.
			int kryptiesIndeksas = gen.nextInt(kryptys.length);
			int kryptis = kryptys[kryptiesIndeksas];
			removeKryptis(kryptiesIndeksas);
			//generuojamos koordinates, patikrinami
			switch(kryptis)
			{
				case 0:
					// Dropping the L-1 largest x values keeps the word inside the grid: for a
					// 5-character word xsai becomes 0..4, and a start at x=4 ends at x=8.
					for( int i = 1; i < zodis.length(); i++)
							removeLastX();
					while(!fit)
					{
						// An x and a y are drawn and removed together, so each attempt tries a new
						// pair; when one pool runs out first, its last drawn value is reused.
						if(xsai.length > 0){
							int indeksas = gen.nextInt(xsai.length);
							xI = xsai[indeksas];
							removeX(indeksas); }
						if(ykai.length > 0) {
							int indeksas = gen.nextInt(ykai.length);
							yI = ykai[indeksas];
							removeY(indeksas); }
						int j = 0;//tikrinam ar zodis telpa didejant x
						for( int k = xI; k < 9; k++, j++)
						{
							// A cell accepts the character if it is empty or already holds the
							// same character, so words may cross on matching characters.
							if(matrica[k][yI] == '.' || matrica[k][yI] == zodis.charAt(j))
							{
								// fit turns true only once all characters of the word have been
								// checked.
								if(j+1 == zodis.length())
									{ fit=true; break; }
							}
							else
								break;
						}
						if(fit)//irasom zodi
						{
							int h = 0;
							// The check above already proved all zodis.length() cells are in
							// range, so this loop ends on the length test.
							for( int k = xI; k < 9; k++)
							{
								matrica[k][yI] = zodis.charAt(h);
								h++;
								if(h == zodis.length())
									break;	
							}
							// zodziu counts placed words and is also the next free slot in zodziai
							// (size 6).
							zodziai[zodziu] = zodis;
							zodziu++;
						}
						// isnaudotos visos koordinates - baigiam
						if(xsai.length == 0 && ykai.length == 0)
							fit = true;
					}
					break;
				case 1:
					// Moving toward smaller x, the first L-1 x values are dropped so the last
					// character lands at x>=0.
					for( int i = 1; i < zodis.length(); i++)
							removeFirstX();
					while(!fit)
					{
						if(xsai.length > 0){
							int indeksas = gen.nextInt(xsai.length);
							xI = xsai[indeksas];
							removeX(indeksas); }
						if(ykai.length > 0) {
							int indeksas = gen.nextInt(ykai.length);
							yI = ykai[indeksas];
							removeY(indeksas); }
						int j = 0;//tikrinam ar zodis telpa mazejant x
						for( int k = xI; k >= 0; k--, j++)
						{
							if(matrica[k][yI] == '.' || matrica[k][yI] == zodis.charAt(j))
							{
								if(j+1 == zodis.length())
									{ fit=true; break; }
							}
							else
								break;
						}
						if(fit)//irasom zodi
						{
							int h = 0;
							for( int k = xI; k >= 0; k--)
							{
								matrica[k][yI] = zodis.charAt(h);
								h++;
								if(h == zodis.length())
									break;	
							}
							zodziai[zodziu] = zodis;
							zodziu++;
						}
						// isnaudotos visos koordinates - baigiam
						if(xsai.length == 0 && ykai.length == 0)
							fit = true;
					}
				break;
				case 2:	       
					// The first index is x, so this direction moves along y; the largest y values
					// are dropped.
					for( int i = 1; i < zodis.length(); i++)
						removeLastY();
					while(!fit)
					{
						if(xsai.length > 0){
							int indeksas = gen.nextInt(xsai.length);
							xI = xsai[indeksas];
							removeX(indeksas); }
						if(ykai.length > 0) {
							int indeksas = gen.nextInt(ykai.length);
							yI = ykai[indeksas];
							removeY(indeksas); }
						int j = 0;//tikrinam ar zodis telpa didejant y
						for( int k = yI; k < 9; k++, j++)
						{
							if(matrica[xI][k] == '.' || matrica[xI][k] == zodis.charAt(j))
							{
								if(j+1 == zodis.length())
									{ fit=true; break; }
							}
							else
								break;
						}
						if(fit)//irasom zodi
						{
							int h = 0;
							for( int k = yI; k < 9; k++)
							{
								matrica[xI][k] = zodis.charAt(h);
								h++;
								if(h == zodis.length())
									break;	
							}
							zodziai[zodziu] = zodis;
							zodziu++;
						}					
						// isnaudotos visos koordinates - baigiam
						if(xsai.length == 0 && ykai.length == 0)
							fit = true;
					}	
				break;
				case 3:
					// Moving toward smaller y, the smallest y values are dropped.
					for( int i = 1; i < zodis.length(); i++)
							removeFirstY();
					while(!fit)
					{
						if(xsai.length > 0){
							int indeksas = gen.nextInt(xsai.length);
							xI = xsai[indeksas];
							removeX(indeksas); }
						if(ykai.length > 0) {
							int indeksas = gen.nextInt(ykai.length);
							yI = ykai[indeksas];
							removeY(indeksas); }
						int j = 0;//tikrinam ar zodis telpa mazejant y
						for( int k = yI; k >= 0; k--, j++)
						{
							if(matrica[xI][k] == '.' || matrica[xI][k] == zodis.charAt(j))
							{
								if(j+1 == zodis.length())
									{ fit=true; break; }
							}
							else
								break;
						}
						if(fit)//irasom zodi
						{
							int h = 0;
							for( int k = yI; k >= 0; k--)
							{
								matrica[xI][k] = zodis.charAt(h);
								h++;
								if(h == zodis.length())
									break;	
							}
							zodziai[zodziu] = zodis;
							zodziu++;
						}
						// isnaudotos visos koordinates - baigiam
						if(xsai.length == 0 && ykai.length == 0)
							fit = true;
					}	
				break;
				case 4:
					// A diagonal with x falling and y rising needs room on both axes, so the
					// smallest x values and largest y values are dropped.
					for( int i = 1; i < zodis.length(); i++)
					{
							removeFirstX();
							removeLastY();
					}
					while(!fit)
					{
						if(xsai.length > 0) {
							int indeksas = gen.nextInt(xsai.length);
							xI = xsai[indeksas];
							removeX(indeksas); }
						if(ykai.length > 0) {
							int indeksas = gen.nextInt(ykai.length);
							yI = ykai[indeksas];
							removeY(indeksas); }
						// h walks the x axis and i the y axis; only h is tested in the loop, and
						// the range of i rests on the y pool having been trimmed.
						int h = xI, i = yI;

						int j = 0;//tikrinam ar zodis telpa istrizai (x mazeja, y dideja)
						while(h >= 0)
						{
							if(matrica[h][i] == '.' || matrica[h][i] == zodis.charAt(j))
							{
								if(j+1 == zodis.length())
									{ fit = true; break; }
							}
							else
								break;
							j++;
							i++;
							h--;
						}
						if(fit)
						{	//irasom zodi istrizai
							h=xI;
							i=yI;
							int k = 0;
							while(h >= 0)
							{
								matrica[h][i] = zodis.charAt(k);
								k++;
								if(k == zodis.length())
									break;	
								h--;
								i++;
							}
						zodziai[zodziu]=zodis;
						zodziu++;
						}
						// isnaudotos visos koordinates - baigiam
						if(xsai.length == 0 && ykai.length == 0)
							fit = true;
					}
				break;
				case 5:
					// Mirror of case 4: the largest x values and smallest y values are dropped.
					for( int i = 1; i < zodis.length(); i++)
					{
							removeLastX();
							removeFirstY();
					}
					while(!fit)
					{
						if(xsai.length > 0) {
							int indeksas = gen.nextInt(xsai.length);
							xI = xsai[indeksas];
							removeX(indeksas); }
						if(ykai.length > 0) {
							int indeksas = gen.nextInt(ykai.length);
							yI = ykai[indeksas];
							removeY(indeksas); }
						int h = xI, i = yI;

						int j = 0;//tikrinam ar zodis telpa istrizai (x dideja, y mazeja)
						while(h < 9)
						{
							if(matrica[h][i] == '.' || matrica[h][i] == zodis.charAt(j))
							{
								if(j+1 == zodis.length())
									{ fit = true; break; }
							}
							else
								break;
							j++;
							i--;
							h++;
						}
						if(fit)
						{	//irasom zodi istrizai
							h=xI;
							i=yI;
							int k = 0;
							while(h < 9)
							{
								matrica[h][i] = zodis.charAt(k);
								k++;
								if(k == zodis.length())
									break;	
								h++;
								i--;
							}
						zodziai[zodziu]=zodis;
						zodziu++;
						}
						// isnaudotos visos koordinates - baigiam
						if(xsai.length == 0 && ykai.length == 0)
							fit = true;
					}
				break;
				case 6:
					// Both axes rise, so the largest x and y values are dropped; a 4-character
					// word keeps starts 0..5 on each axis.
					for( int i = 1; i < zodis.length(); i++)
					{
							removeLastX();
							removeLastY();
					}				
					while(!fit)
					{
						if(xsai.length > 0) {
							int indeksas = gen.nextInt(xsai.length);
							xI = xsai[indeksas];
							removeX(indeksas); }
						if(ykai.length > 0) {
							int indeksas = gen.nextInt(ykai.length);
							yI = ykai[indeksas];
							removeY(indeksas); }
						int h = xI, i = yI;

						int j = 0;//tikrinam ar zodis telpa istrizai (x ir y dideja)
						while(h < 9)
						{
							if(matrica[h][i] == '.' || matrica[h][i] == zodis.charAt(j))
							{
								if(j+1 == zodis.length())
									{ fit = true; break; }
							}
							else
								break;
							j++;
							i++;
							h++;
						}
						if(fit)
						{	//irasom zodi istrizai
							h=xI;
							i=yI;
							int k = 0;
							while(h < 9)
							{
								matrica[h][i] = zodis.charAt(k);
								k++;
								if(k == zodis.length())
									break;	
								h++;
								i++;
							}
						zodziai[zodziu]=zodis;
						zodziu++;
						}
						// isnaudotos visos koordinates - baigiam
						if(xsai.length == 0 && ykai.length == 0)
							fit = true;
					}
				break;
				case 7:
					// Both axes fall, so the smallest x and y values are dropped.
					for( int i = 1; i < zodis.length(); i++)
					{
							removeFirstX();
							removeFirstY();
					}
					while(!fit)
					{
						if(xsai.length > 0) {
							int indeksas = gen.nextInt(xsai.length);
							xI = xsai[indeksas];
							removeX(indeksas); }
						if(ykai.length > 0) {
							int indeksas = gen.nextInt(ykai.length);
							yI = ykai[indeksas];
							removeY(indeksas); }
						int h = xI, i = yI;

						int j = 0;//tikrinam ar zodis telpa istrizai (x ir y mazeja)
						while(h >= 0)
						{
							if(matrica[h][i] == '.' || matrica[h][i] == zodis.charAt(j))
							{
								if(j+1 == zodis.length())
									{ fit = true; break; }
							}
							else
								break;
							j++;
							i--;
							h--;
						}
						if(fit)
						{	//irasom zodi istrizai
							h=xI;
							i=yI;
							int k = 0;
							while(h >= 0)
							{
								matrica[h][i] = zodis.charAt(k);
								k++;
								if(k == zodis.length())
									break;	
								h--;
								i--;
							}
						zodziai[zodziu]=zodis;
						zodziu++;
						}
						// isnaudotos visos koordinates - baigiam
						if(xsai.length == 0 && ykai.length == 0)
							fit = true;
					}
				break;
			}
			// A direction that used up its coordinates without placing the word hands over to the
			// next one. With every direction used, the attempt ends even if the word was not
			// placed; zodziu then stays the same and the recursion below draws a new word.
			fit = zodziu > buvoZodziu;
			if(kryptys.length == 0)
				fit = true;
		}

		//jei nepasiekta 6 zodziu - generuojam rekursiskai toliau
		if(zodziu < 6)
			generuoti();
		else{
			// The database is closed only after the sixth word; the open check above lets each
			// recursive call reuse the open connection.
			close_db();
			// tuscius ('.') langelius uzpildom atsitiktiniais simboliais
			Random gen = new Random();
			// Only cells still marked '.' get filler digits, so the placed words stay unchanged.
			for(int l = 0; l < 9; l++)
				for(int h = 0; h < 9; h++)
					if(matrica[l][h] == '.')
						matrica[l][h] =  abcdef.charAt( gen.nextInt(abcdef.length()) );	
		}
	}

/** Isvalo matrica, zodziu masyva ir skaitliukus naujam generavimui
 * */
	public void clean()
	{
		for(int l = 0; l < 9; l++)
			for(int h = 0; h < 9; h++)
				matrica[l][h] = '.';
		// Direction and coordinate pools need no reset here, since generuoti rebuilds them on each
		// call.
		zodziai = new String[6];
		zodziu = 0;
		count = 0;
	}
	
	/** Reikalingas dinaminiam pasalinimui..
	 *  deklaruojam nauja masyva vienu elementu mazesni 
	 *  ir jame atkuriam kintamojo turini, be norimo pasalinti elemento
	 * */	
	public void removeKryptis(int index)
	{
		// Builds a copy one element shorter without the entry at index; the array must not be
		// empty.
		int[] another = new int[kryptys.length - 1];
		
		for(int i = 0, k = 0; i < kryptys.length; i++)
			if(i != index) {
				another[k] = kryptys[i];
				k++;
			}
		kryptys = another;
	}
	/** Reikalingas dinaminiam pasalinimui..
	 *  @see #removeKryptis(int)
	 * */
	public void removeX(int index)
	{
		// Same as removeKryptis; the caller checks that xsai is not empty first.
		int[] another = new int[xsai.length - 1];
		
		for(int i = 0, k = 0; i < xsai.length; i++)
			if(i != index) {
				another[k] = xsai[i];
				k++;
			}
		xsai = another;
	}
	/** Reikalingas dinaminiam pasalinimui..
	 *  @see #removeKryptis(int)
	 * */
	public void removeY(int index)
	{
		int[] another = new int[ykai.length - 1];
		for(int i = 0, k = 0; i < ykai.length; i++)
			if(i != index) {
				another[k] = ykai[i];
				k++;
			}
		ykai = another;
	}
	/** Pasalinam paskutini masyvo xsai elementa */
	public void removeLastX()
	{
		// Removes the largest remaining x, since the pool is still in ascending order when
		// trimming runs.
		int[] another = new int[xsai.length - 1];
		for(int i = 0; i < xsai.length-1; i++)
			another[i] = xsai[i];
		xsai = another;
	}
	/** Pasalinam paskutini masyvo ykai elementa */
	public void removeLastY()
	{
		int[] another = new int[ykai.length - 1];
		for(int i = 0; i < ykai.length-1; i++)
			another[i] = ykai[i];
		ykai = another;
	}
	/** Pasalinam pirmaji masyvo xsai elementa */
	public void removeFirstX()
	{
		// Removes the smallest remaining x for directions that move toward 0.
		int[] another = new int[xsai.length - 1];
		for(int i = 1; i < xsai.length; i++)
			another[i-1] = xsai[i];
		xsai = another;
	}
	/** Pasalinam pirmaji masyvo ykai elementa */
	public void removeFirstY()
	{
		int[] another = new int[ykai.length - 1];
		for(int i = 1; i < ykai.length; i++)
			another[i-1] = ykai[i];
		ykai = another;
	}


	/////////////
	//Getters	
	/////////////
	
	public char[][] returnMatrix(){ return matrica; }
	/**
	 * The returned arrays are the live fields, so later clean() or generuoti() calls change what a
	 * holder sees.
	 */
	public String[] returnZodziai(){ return zodziai; }

}
